package unnamed;

/**
 * Represents a resolving scope (name space) that addresses a defined address in a grid coordinate system.
 * 
 */
public interface EvaluationContext extends ValueResolver
{

	/**
	 * Reset all internal structures.
	 */
	void finish();

	/**
	 * Returns the Root-Modell.
	 * 
	 * @return das Root-Modell
	 */
	ItemKey getModel();

	/**
	 * Returns the calculation context of a node.
	 * 
	 * @param dependency
	 *            the node
	 * @return the calculation context
	 */
	CalculationContext resolveValue(ModelNode dependency);

	/**
	 * Resolves a symbol.
	 * 
	 * @param name
	 *            the name of the symbol
	 * @param rowScope
	 *            row scope flag
	 * @return the symbol or null if the symbol doesn't exist
	 */
	ModelNode lookupSymbol(String name, boolean rowScope);

	/**
	 * Returns a value relative to another node.
	 * 
	 * @param dependant
	 *            the relative node
	 * @param node
	 *            the node to read
	 * @return der Wert
	 */
	CellValue getCellValue(CellRow dependant, ModelNode node);

	/**
	 * Ermittelt den Calculation-Kontext zu einem Wert.
	 * 
	 * @param dependant
	 *            the coordinates
	 * @param foreach
	 *            the value
	 * @param track
	 *            the listener
	 * @return the calculation context
	 */
	CalculationContext evaluateCell(CellRow dependant, CellValue foreach,
			ModelListener track);

	/**
	 * Looks up an item steps above the given coordinates.
	 * 
	 * @param coords
	 *            the coordinates
	 * @param targetField
	 *            the field name
	 * @param steps
	 *            the backward steps
	 * @return the coordinates of the item
	 */
	CellRow lookupRelative(CellRow coords, String targetField, int steps);

	/**
	 * Registers a source handler.
	 * 
	 * @param handler
	 *            the handler
	 */
	void addSourceHandler(SourceHandler handler);

	/**
	 * Defines a block scoped Value.
	 * 
	 * @param key
	 *            der Name
	 * @param value
	 *            der Wert
	 * @param capture
	 *            der Visitor
	 */
	void defineValue(String key, String value, EvaluationVisitor capture);
	
	/**
	 * Registers a reference resolver.
	 * 
	 * @param handler
	 *            the resolver
	 */
	void addReferenceResolver(ReferenceResolver handler);

	/**
	 * Ermittelt den Calculation-Kontext zu einem Element.
	 * 
	 * @param field
	 *            das Element
	 * @param track
	 *            der Listener
	 * @return der Calculation-Contxt
	 */
	CalculationContext getContext(CellRow field, ModelListener track);

	/**
	 * Ermittelt den Calculation-Kontext zu einem Element.
	 * 
	 * @param coord
	 *            der Item-Pfad
	 * @param idx
	 *            die Indizes
	 * @param listener
	 *            der Listener
	 * @return der Calculation-Contxt
	 */
	CalculationContext getArrayContext(CellRow coord, int[] idx,
			ModelListener listener);

	/**
	 * Ermittelt den Calculation-Kontext zum alternierenden Element innerhalb einer Liste.
	 * 
	 * @param coord
	 *            der Item-Pfad
	 * @param idx
	 *            die Indizes
	 * @param listener
	 *            der Listener
	 * @return der Calculation-Contxt
	 */
	CalculationContext getAlternateArrayContext(CellRow coord, int[] idx,
			ModelListener listener);

	/**
	 * Ermittelt den Calculation-Kontext zu einem Element.
	 * 
	 * @param coord
	 *            der Item-Pfad
	 * @param idx
	 *            der Index
	 * @param listener
	 *            der Listener
	 * @return der Calculation-Contxt
	 */
	CalculationContext getIndexedContext(CellRow coord, int idx,
			ModelListener listener);

	/**
	 * Ermittelt den Calculation-Kontext zum alternierenden Element innerhalb einer Liste.
	 * 
	 * @param coord
	 *            der Item-Pfad
	 * @param idx
	 *            der Index
	 * @param listener
	 *            der Listener
	 * @return der Calculation-Contxt
	 */
	CalculationContext getAlternateIndexedContext(CellRow coord, int idx, ModelListener listener);

	/**
	 * Setzt die Registry.
	 * 
	 * @param functions
	 *            die Registry
	 */
	void setRegistry(ProcessingRegistry functions);

	/**
	 * Ermittelt den Calculation-Kontext eines Elements innerhalb einer Liste.
	 * 
	 * @param coord
	 *            der Item-Pfad
	 * @param idx
	 *            der Index des Elements
	 * @param context
	 *            der Listen-Kontext
	 * @param listener
	 *            der Listener
	 * @return der Calculation-Contxt
	 */
	CalculationContext getListContext(CellRow coord, int idx, ListScope context,
			ModelListener listener);

	/**
	 * Liefert einen Tabellen-Wert.
	 * 
	 * @param coordsId
	 *            der Tabellen-Name
	 * @param columnKey
	 *            der Zellenname
	 * @return der Wert
	 */
	Object getTableValue(String coordsId, String columnKey);

	/**
	 * Holt einen Feld-Wert innerhalb eines gescopeten Tabellen-Blattes.
	 * 
	 * @param coords
	 *            relativer Pfad des Eintrages
	 * @param field
	 *            das Feld
	 * @param cc
	 *            der Calculation-Kontext
	 * @return der Feld-Wert
	 */
	CellValue getFieldValue(CellRow coords, ConstrainedEntity field,
			CalculationContext cc);

	/**
	 * Holt einen Wert innerhalb eines gescopeten Tabellen-Blattes.
	 * 
	 * @param path
	 *            relativer Pfad des Eintrages
	 * @param cube
	 *            die Tabelle
	 * @param value
	 *            der Calculation-Kontext
	 * @return der Eintrag oder <code>null</code>
	 */
	CellValue getTableCell(final CellRow path, final ReportTable cube,
			final CalculationContext value);

	/**
	 * Look for a parameter with a path scope.
	 * 
	 * @param scope
	 *            der Pfad
	 * @param cube
	 *            die Tabelle
	 * @param value
	 *            der Calculation-Kontext
	 * @param refererSet
	 *            die Spalten
	 * @param funcs
	 *            die Registry
	 * @param missingReferences
	 *            Flag für fehlende Referenzen
	 * @return der Parameter
	 */
	ProcessParam findParam(CellRow scope,
			ReportTable cube, CalculationContext value, ColumnSet refererSet,
			ProcessingRegistry funcs, boolean missingReferences);

	/**
	 * Markiert einen ausgewerteten Eintrag.
	 * 
	 * @param index
	 *            der Eintrag
	 */
	void markEvaluated(CellRow index);
}
