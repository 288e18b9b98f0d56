package unnamed;

import java.util.List;

/**
 * Service interface to capture elements from a call during evaluation.
 * 
 */
public interface SourceHandler extends ReferenceResolver
{
	/**
	 * Query the handler if it is handling a special value.
	 * 
	 * @param value
	 *            the element to verify
	 * @return true if the implementation handles the value
	 */
	boolean isHandled(CellRow value);

	/**
	 * Handles a dependency to a handled model item.
	 * 
	 * @param step
	 *            the caller context
	 * @param node
	 *            the node to handle
	 * @param re
	 *            the referenced node
	 * @param resultSet
	 *            the registry
	 * @return the resulting cell
	 */
	CellValue handleDependency(EvaluationContext step, CellRow node,
			ModelNode re, ProcessingRegistry resultSet);

	/**
	 * Handles a breaking request.
	 * 
	 * @param step
	 *            the caller context
	 * @param node
	 *            the node to handle
	 * @return the resulting item
	 */
	ModelNode handleBreak(EvaluationContext step, CellRow node);

	/**
	 * Handles a wildcard call.
	 * 
	 * @param context
	 *            the caller context
	 * @param node
	 *            the entry point for scanning
	 * @param dimension
	 *            the base dimension if array
	 * @return the resulting references
	 */
	List<EntityScopeRef> resolveWildcard(EvaluationContext context, CellRow node,
			int dimension);

	/**
	 * Ermittelt die Index-Nodes.
	 * 
	 * @param context
	 *            der Evaluation-Context
	 * @param viewpoint
	 *            der Node vom dem aus resolved wird
	 * @param cube
	 *            die Tabelle
	 * @param value
	 *            der Calculation-Kontext
	 * @param ref
	 *            die Referenz
	 * @param dimension
	 *            die Dimension
	 * @param context2
	 *            der Listen-Kontext
	 * @return die Node-Liste
	 */
	List<EntityScopeRef> getIndexNodes(EvaluationContext context,
			CellRow viewpoint, ReportTable cube,
			CalculationContext value, ItemKey ref, int dimension,
			ListScope context2);

	/**
	 * A second predicate on a cell row, separate from isHandled; its meaning is fixed by each
	 * implementation.
	 */
	boolean accepts(CellRow value);

	/**
	 * Ermittelt den Calculation-Kontext zu einem Element.
	 * 
	 * @param step
	 *            der Evaluation-Context
	 * @param node
	 *            die Model-Node
	 * @param value
	 *            der Wert
	 * @param track
	 *            der Listener
	 * @return der Calculation-Context
	 */
	CalculationContext getCalculationContext(EvaluationContext step, CellRow node,
			CellValue value, ModelListener track);

	/**
	 * Maps one index array to another. Whether the input array is reused is up to the
	 * implementation.
	 */
	int[] mapIndexes(int[] entry);
}
