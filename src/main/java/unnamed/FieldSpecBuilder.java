/*
 * Moves data between model properties and cells in both directions. The build methods read a
 * property's value, its enabled, active and override state, and its constraints within a
 * CalculationContext, and turn them into a CellValue with attributes; for tables, one row is built
 * per element scope of the report, each in a context narrowed with forItem. The apply, reset and
 * assign methods write edits back through updateValue or updateOverrideState, and the
 * element-scope methods insert or remove scopes; both groups notify the context after they change
 * it.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Builds cell values and cell tables from model properties, and writes edited
 * values and element scope changes back to the model.
 */
public class FieldSpecBuilder {
	
	final private static Logger logger = Logger.getLogger(FieldSpecBuilder.class.getName());
	
	/**
	 * Create a CellValue for a row from a property in the given context.
	 * 
	 * @return Creates a new CellValue 
	 */
	public static CellValue buildFieldSpec(CellRow row, ConstrainedEntity property, 
			CalculationContext context) {
		// The row's name becomes the cell id, and everything else comes from the property in the
		// given context.
		String cellName = row.getName();
		return buildFieldSpecNamed(cellName, property, context);
	}
	
	public static CellValue buildFieldSpecNamed(String cellId, ConstrainedEntity property, 
			CalculationContext context) {
		Object value = property.getValue(context);
		CellValueImpl spec = new CellValueImpl();
		spec.setId(cellId);
		// The value is read once, and both the null flag and the cell value come from that single
		// read.
		spec.setNullValue(value == null);
		
		boolean enabled = property.isEnabled(context);
		boolean active = property.isActive(context);
		// An inactive property is shown disabled even when it is enabled, while the active flag is
		// still passed on separately.
		spec.setDisabled(! enabled || ! active);
		spec.setActive(active);

		spec.setValue(value);
		
		// Only calculated properties carry an override attribute, which records isOverridden for
		// this context.
		if (property.isCalculated(context)) {
			OverrideAttributeValue overrideAtt = new OverrideAttributeValue();
			boolean isOverridden = property.isOverridden(context);
			overrideAtt.setOverridden(isOverridden);
			spec.addAttribute(OverrideAttribute.class, overrideAtt);
		}
		
		HasDynamics constraints = property.getConstraints();
		
		if (constraints instanceof DecimalConstrained) {
			// A range attribute already on the spec is reused if present. Bounds are converted to
			// double, so very precise BigDecimal limits can lose digits, and a null bound is left
			// unset.
			RangeAttributeValue att = (RangeAttributeValue) spec.getAttribute(RangeAttribute.class);
			if (att == null) att = new RangeAttributeValue();
			DecimalConstrained decimalConstraints = (DecimalConstrained)constraints;
			BigDecimal maximumValue = decimalConstraints.getMaximumValue(context);
			if (maximumValue != null) att.setMaximum(maximumValue.doubleValue());
			BigDecimal minimumValue = decimalConstraints.getMinimumValue(context);
			if (minimumValue != null) att.setMinimum(minimumValue.doubleValue());
			spec.addAttribute(RangeAttribute.class, att);
		}
		
		if (constraints instanceof StringConstrained) {
			StringConstrained stringConstraints = (StringConstrained) constraints;
			// A max length of zero or less counts as no limit and adds no attribute.
			if (stringConstraints.getMaxLength() > 0) {
				MaxLengthAttributeValue att = (MaxLengthAttributeValue)spec.getAttribute(MaxLengthAttribute.class);
				if (att == null) att = new MaxLengthAttributeValue(0);
				att.setMaxLength(stringConstraints.getMaxLength());
				spec.addAttribute(MaxLengthAttribute.class, att);
			}
			EnumerationData enums = stringConstraints.getEnumerationData(context);
			if (enums != null) {
				String[] labels;
				
				String bundleName = "ComboBoxValues";
			
				List<EnumerationEntry> options = enums.getEntries();
				
				labels = new String[options.size()];
				String[] values = new String[options.size()];
				
				for (int i=0; i<values.length; i++) {
					EnumerationEntry ee = options.get(i);
					// Assume for now the value is a string
					values[i] = ee.getValue() != null ? ee.getValue().toString() : null;
					ResourceLookup resourceLookup = new ResourceLookup(bundleName);
					// See if I have a specific entry for the enumerated value, and prefer that if there is one.
					
					if (resourceLookup.hasKey(enums.getName() + "." + ee.getValue())) {
						labels[i] = resourceLookup.getString(enums.getName() + "." + ee.getValue(), ee.getArgs());
					} else if (resourceLookup.hasKey(enums.getName())) {
						// See if I have a generic entry for the enumerated type, and use it if so.
						labels[i] = resourceLookup.getString(enums.getName(), ee.getArgs());
					} else {
						// The fallback label is the value string, which is null when the entry
						// value is null.
						labels[i] = values[i];						
					}
				}
				
				EnumerationAttributeValue att = (EnumerationAttributeValue)spec.getAttribute(EnumerationAttribute.class);
				if (att == null) att = new EnumerationAttributeValue();
				// labels and values are parallel arrays, so labels[i] is shown for values[i].
				att.setValues(labels, values);
				// The enumeration is strict unless the constraints declare it lenient.
				boolean strict = ! stringConstraints.isEnumerationLenient();
				att.setStrict(strict);

				spec.addAttribute(EnumerationAttribute.class, att);
			}
		}
		
		if (constraints instanceof DateConstrained) {
			// create a YearAttribute for date constraints
			DateConstrained dateConstraints = (DateConstrained) constraints;
			// Unlike the other attributes, this one is always created new instead of being read
			// from the spec.
			YearAttributeValue att = new YearAttributeValue();
			att.setMinimum(dateConstraints.getMinimumValue(context));
			att.setMaximum(dateConstraints.getMaximumValue(context));
			att.setFixedYear(dateConstraints.getFixedYear(context));
			spec.addAttribute(YearAttribute.class,att);
		}
		return spec;
	}
	
	public static void applySpecValue(ConstrainedEntity property, CellValue spec, CalculationContext context) {
		// When the property is overridden and the cell's override attribute reports the flag
		// cleared, the override is cleared and the method returns without assigning the cell
		// value. In every other case, including a cell with no override attribute, the value goes
		// through assignValue.
		if (property.isOverridden(context) && spec.getAttributes() != null) {
			for (CellAttribute att : spec.getAttributes()) {
				if (att instanceof OverrideAttribute && ! ((OverrideAttribute)att).isOverridden()) {
					// We need to set overridden to false
					property.updateOverrideState(context, false, ChangeSource.USER);
					context.notifyChanged();
					return;
				}
			}
		} 
		assignValue(context, property, spec.getValue());
	}
	
	public static void applyValueIfNotOverridden(ConstrainedEntity property, 
			Object value, boolean isDefault, CalculationContext context) {
		if (property.isOverridden(context)) {
			// if it is overridden, the value is not applied; only the override is reset
			// when the flag is cleared.
			if (!isDefault) {
				property.updateOverrideState(context, false, ChangeSource.USER);
				context.notifyChanged();
			}
			return;
		}
		assignValue(context, property, value);
	}

	public static void resetValue(ConstrainedEntity property, CalculationContext context) {
		// An overridden property only loses its override and gets no updateValue call, while a
		// non-overridden one is set to null; notifyChanged runs in both cases.
		if (property.isOverridden(context)) {
			property.updateOverrideState(context, false, ChangeSource.USER);
		} else {
			property.updateValue(context, null, ChangeSource.USER);
		}
		context.notifyChanged();
	}
	
	public static void assignValue(CalculationContext context, ConstrainedEntity property, Object value) {
		// An empty string is dropped when the property currently holds null, so clearing an
		// already-empty field neither stores "" nor notifies. An empty string over a non-null
		// value is stored.
		if (value != null && "".equals(value) && property.getValue(context) == null) {
			return;
		}
		property.updateValue(context, value, ChangeSource.USER);
		context.notifyChanged();
	}

	/**
	 * Create a CellTable from a CellRow that is a table, with one table row per
	 * element scope of the report and one cell per child row.
	 */
	public static CellTableBase buildElementTable(CellRow row, 
			ReportTable report, 
			CalculationContext context, 
			ColumnSet columnSet,
			ProcessingRegistry register,
			boolean isReadOnlyForCurrentModel) {
		return buildElementTableFrom(row, report, context, 
				columnSet, register, isReadOnlyForCurrentModel, 0);
	}
	
	/**
	 * Same as buildElementTable, registering cells starting at the given row index.
	 * 
	 * @param first
	 *            - the row index of the first element, used when registering cells
	 */
	public static CellTableBase buildElementTableFrom(CellRow row, 
		ReportTable report, 
		CalculationContext context, 
		ColumnSet columnSet,
		ProcessingRegistry register,
		boolean isReadOnlyForCurrentModel,
		int first) {
			// Child rows are resolved to properties once, up front. Children whose entity is not
			// found are left out of the map and skipped in every table row, so a row can have
			// fewer cells than childCount.
			Map<CellRow,ConstrainedEntity> tableCellProperties = new HashMap<CellRow,ConstrainedEntity>();
			for (CellRow row2 : row.getChildren()) {
		        ConstrainedEntity property = (ConstrainedEntity) report.findEntity(row2.getEntityName());
		        if (property != null) {
			        tableCellProperties.put(row2, property);
		        }
			}
	
			CellTable table = newTableSpec(row, columnSet);
			// The whole table is read-only when the model is read-only or the report is disabled
			// in this context.
			table.setReadOnly(isReadOnlyForCurrentModel || ! report.isEnabled(context));
			
			// Get the number of elements and create the rows
			
			setElementCount(report, context, row.getElementCount(), false);
			
			List<CellTableRow> tableBodyRows = new ArrayList<CellTableRow>();

			// Scopes are read after the setElementCount call above, so any scopes it inserted are
			// included; with truncation off, surplus scopes stay and each still gets a row.
			List<Item> scopes = report.getElementScopes(context);
			int rowNumber = 0;
			for (Item rowScope : scopes) {
				// Each row is built in a context narrowed to its own scope, so the same property
				// yields that element's value.
				CalculationContext context2 = context.forItem(rowScope);
				List<CellValue> rowCells = new ArrayList<CellValue>();
				for (CellRow tableCell : row.getChildren()) {
					ConstrainedEntity property = tableCellProperties.get(tableCell);
					if (property == null) continue;
					CellValue cellSpec = buildFieldSpec(
					              tableCell, property, context2);
					if (register != null) {
						ChangeSource changeSource = context2.getChangeSource(property.getId());
						// Cells are registered at the absolute index first + rowNumber, so with
						// first 10 the third scope registers at 12. Nothing is registered when
						// register is null.
						register.register(TotalRow.cellAt(row, tableCell, first + rowNumber), changeSource);
					}
			        rowCells.add(cellSpec);
			    }
			    tableBodyRows.add(new CellTableRow(rowCells));
			    rowNumber++;
			}
	
			table.setRows(tableBodyRows);
			return table;
		}

	public static CellValue buildSpecAtIndex(CellRow row, ReportTable report, CalculationContext context) {
		CellRow templateRow = row.getTemplate();
		// The template row's index selects the element scope; an index outside the current scopes,
		// negative ones included, returns null instead of a cell.
		int index = templateRow.getIndex();
		ConstrainedEntity property = (ConstrainedEntity) report.findEntity(templateRow.getEntityName());
		List<Item> scopes = report.getElementScopes(context);
		if (index >= 0 && index < scopes.size()) {
			Item item = scopes.get(index);
			CalculationContext contextVB = context.forItem(item);
			return buildFieldSpec(templateRow, property, contextVB);
		} else {
			return null;
		}
	}

	private static CellTable newTableSpec(CellRow table,
			ColumnSet columnSet) {
		CellTable tableSpec = new CellTable();
		tableSpec.setId(table.getName());
		tableSpec.setColumns(columnSet);
		// childCount counts all child rows, including those whose entity is not found and which
		// therefore get no cells.
		tableSpec.setChildCount(table.getChildren().length);
		return tableSpec;
	}
	
	public static boolean hasPendingChanges(CalculationContext context) {
		ModelScope scope = context.getModelScope();
		// This is true as soon as the model scope holds any added or removed item.
		return scope.getAdded().size() > 0 || scope.getRemoved().size() > 0;
	}

	public static EnumerationData getEnumerationData2(ConstrainedEntity property,
			CalculationContext context) {
		HasDynamics constraints = property.getConstraints();
		// Only string constraints carry enumeration data; any other constraint type, or null
		// constraints, yields null.
		if (constraints instanceof StringConstrained) {
			StringConstrained stringConstraints = (StringConstrained)constraints;
			return stringConstraints.getEnumerationData(context);
		}
		return null;
	}

	public static boolean setElementCount(ReportTable table, CalculationContext context, int elementCount, boolean allowTruncate) {
		// Change the number of children
		int childCount = table.getElementScopes(context).size();
		if (childCount < elementCount) {
			for (int i = childCount; i < elementCount; ++i) {
				table.insertNewElementScope(context, i, ChangeSource.MODEL);
			}
		}
		if (allowTruncate && childCount > elementCount) {
			for (int i = childCount; i > elementCount; --i) {
				table.removeElementScope(context, i-1, ChangeSource.MODEL);
			}
		}
		// The comparison uses the count read before any change, so it is true and notifies
		// whenever the counts differ, including when a larger count was left alone because
		// truncation was off.
		boolean elementCountChanged = childCount != elementCount;
		if (elementCountChanged) context.notifyChanged();
		return elementCountChanged;
	}

	public static void addElementScope(ReportTable table, CalculationContext context) {
		List<Item> scopes = table.getElementScopes(context);
		// The new scope is appended after the last existing one.
		table.insertNewElementScope(context , scopes.size(), ChangeSource.USER);
		context.notifyChanged();
	}

	public static void insertElementScopes(ReportTable table, CalculationContext context, int[] selectedRow) {
		// Sort the indexes then insert from last to first.  If we insert from first 
		// to last then we just push the selected row down.
		List<Integer> sortable = new ArrayList<>();
		for (int pos : selectedRow) {
			sortable.add(pos);
		}
		Collections.sort(sortable);
		// Example: selected rows 4 and 1 sort to [1, 4], and inserting at 4 first keeps index 1
		// pointing at the original row. Duplicate indices insert twice, and each insertion
		// notifies.
		for (int i = sortable.size() - 1; i >= 0; --i) {
			table.insertNewElementScope(context, sortable.get(i) , ChangeSource.USER);
			context.notifyChanged();
		}
	}

	public static void removeElementScopes(ReportTable table, CalculationContext context, 
			int[] selectedRows) {
		List<Item> scopes = table.getElementScopes(context);
		List<Item> toBeRemoved = new ArrayList<>();
		// Indices are turned into items before anything is removed, so one removal cannot shift
		// the positions of the others. Out-of-range indices are ignored.
		for (int i : selectedRows) {
			if (i >= 0 && i < scopes.size()) {
				Item scope = scopes.get(i);
				toBeRemoved .add(scope);
			}
		}
		for (Item scope : toBeRemoved) {
			table.removeElementScope(context, scope, ChangeSource.USER);
			context.notifyChanged();
		}
	}

	public static List<EntityScopeRef> collectElementValues(CellRow tableRow, ReportTable table, CalculationContext calcContext, 
			Item item, RowValueSource values) {
		List<EntityScopeRef> list = new ArrayList<>();
		// Every child cell's value is read from the source by the cell's name and written with
		// assignValue in the item's context. The returned refs pair each property with that
		// context's scope id.
		CalculationContext cc = calcContext.forItem(item);
		for (CellRow tableCell : tableRow.getChildren()) {
			ConstrainedEntity property = (ConstrainedEntity) table.findEntity(tableCell.getEntityName());
			CellValue cellValue = values.getCell(tableCell.getName());
			assignValue(cc, property, cellValue.getValue());
			list.add(new EntityScopeRef(property, cc.getScopeId()));
		}
		return list;
	}

}
