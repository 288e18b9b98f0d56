package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A session that shows values of a calculation in grids: cells name the entities of the model by
 * their paths and the elements of lists by their indexes. The session finds the calculation at the
 * scope of each cell (asking its source handlers first), reads the values and lets the visitors
 * registered for a field see them.
 */
public class SessionContext implements EvaluationContext {

	private final BindingOwner owner;

	private final ItemKey model;

	private final String format;

	private final boolean useCache;

	private final List<SourceHandler> sourceHandlers = new ArrayList<SourceHandler>();

	private final List<ReferenceResolver> referenceResolvers = new ArrayList<ReferenceResolver>();

	private final Map<String, String> definedValues = new HashMap<String, String>();

	private final Set<CellRow> evaluated = new LinkedHashSet<CellRow>();

	private ProcessingRegistry registry;

	/**
	 * @param owner
	 *            what the bindings are made against; it resolves the names
	 * @param model
	 *            the scope of the calculation the session starts at
	 */
	public SessionContext(BindingOwner owner, ItemKey model, String format, boolean useCache) {
		this.owner = owner;
		this.model = model;
		this.format = format;
		this.useCache = useCache;
	}

	public String getFormat() {
		return format;
	}

	public boolean isUseCache() {
		return useCache;
	}

	public ProcessingRegistry getRegistry() {
		return registry;
	}

	/**
	 * Whether the cell was evaluated since the session was last finished.
	 */
	public boolean isEvaluated(CellRow cell) {
		return evaluated.contains(cell);
	}

	@Override
	public void finish() {
		sourceHandlers.clear();
		referenceResolvers.clear();
		definedValues.clear();
		evaluated.clear();
	}

	@Override
	public ItemKey getModel() {
		return model;
	}

	/*
	 * ValueResolver
	 */

	@Override
	public CalculationContext getRoot() {
		return new CalculationContextImpl(model.getState()).forItem(model);
	}

	/**
	 * The calculation at the scope the item lives in, seen from env: env's scope cut to the depth
	 * of the item's scopes.
	 */
	@Override
	public CalculationContext resolve(CalculationContext env, ModelNode item) {
		return env.derive(item);
	}

	@Override
	public ModelNode lookupVariable(String name) {
		return owner != null && name != null ? owner.resolve(name) : null;
	}

	/*
	 * EvaluationContext
	 */

	@Override
	public CalculationContext resolveValue(ModelNode dependency) {
		return resolve(getRoot(), dependency);
	}

	@Override
	public ModelNode lookupSymbol(String name, boolean rowScope) {
		return lookupVariable(name);
	}

	@Override
	public CellValue getCellValue(CellRow dependant, ModelNode node) {
		if (!(node instanceof ConstrainedEntity)) {
			return null;
		}
		CalculationContext context = getContext(dependant, null);
		return context != null ? getFieldValue(dependant, (ConstrainedEntity) node, resolve(context, node)) : null;
	}

	@Override
	public CalculationContext evaluateCell(CellRow dependant, CellValue foreach, ModelListener track) {
		for (SourceHandler handler : sourceHandlers) {
			if (handler.accepts(dependant)) {
				return handler.getCalculationContext(this, dependant, foreach, track);
			}
		}
		return getContext(dependant, track);
	}

	@Override
	public CellRow lookupRelative(CellRow coords, String targetField, int steps) {
		for (ReferenceResolver resolver : referenceResolvers) {
			CellRow found = resolver.resolveReference(coords, targetField, steps);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Override
	public void addSourceHandler(SourceHandler handler) {
		sourceHandlers.add(handler);
	}

	@Override
	public void defineValue(String key, String value, EvaluationVisitor capture) {
		definedValues.put(key, value);
	}

	@Override
	public void addReferenceResolver(ReferenceResolver handler) {
		referenceResolvers.add(handler);
	}

	/**
	 * The calculation at the scope of the cell: a source handler's, else that of the entity the
	 * cell names, at the cell's element for a cell of a list.
	 */
	@Override
	public CalculationContext getContext(CellRow field, ModelListener track) {
		for (SourceHandler handler : sourceHandlers) {
			if (handler.accepts(field)) {
				return handler.getCalculationContext(this, field, null, track);
			}
		}
		ModelNode entity = lookupVariable(field.getEntityName());
		if (entity instanceof FunctionDefinition && ((FunctionDefinition) entity).isArrayEntity() && field.getIndex() >= 0) {
			return getIndexedContext(field, field.getIndex(), track);
		}
		return entity != null ? resolveValue(entity) : getRoot();
	}

	/**
	 * The calculation at the element the indexes give, one index for each list from the model down
	 * to the entity the cell names; null when an index is out of range.
	 */
	@Override
	public CalculationContext getArrayContext(CellRow coord, int[] idx, ModelListener listener) {
		ModelNode entity = lookupVariable(coord.getEntityName());
		List<FunctionDefinition> lists = new ArrayList<FunctionDefinition>();
		for (FunctionDefinition e = entity instanceof FunctionDefinition ? (FunctionDefinition) entity
				: entity instanceof ModelEntity ? ((ModelEntity) entity).getParent() : null; e != null; e = e.getParent()) {
			if (e.isArrayEntity()) {
				lists.add(0, e);
			}
		}
		CalculationContext context = getRoot();
		for (int i = 0; i < lists.size() && i < idx.length; i++) {
			List<Item> elements = lists.get(i).getElementScopes(context);
			if (idx[i] < 0 || idx[i] >= elements.size()) {
				return null;
			}
			context = context.forItem(elements.get(idx[i]));
			if (listener != null && lists.get(i) instanceof ReportTable) {
				listener.onIndexedValue((ReportTable) lists.get(i), (ItemKey) context.getScopeId(), idx[i]);
			}
		}
		return context;
	}

	/**
	 * As getArrayContext, with the indexes as the source handler of the cell maps them.
	 */
	@Override
	public CalculationContext getAlternateArrayContext(CellRow coord, int[] idx, ModelListener listener) {
		for (SourceHandler handler : sourceHandlers) {
			if (handler.accepts(coord)) {
				return getArrayContext(coord, handler.mapIndexes(idx), listener);
			}
		}
		return getArrayContext(coord, idx, listener);
	}

	@Override
	public CalculationContext getIndexedContext(CellRow coord, int idx, ModelListener listener) {
		return getArrayContext(coord, new int[] { idx }, listener);
	}

	@Override
	public CalculationContext getAlternateIndexedContext(CellRow coord, int idx, ModelListener listener) {
		return getAlternateArrayContext(coord, new int[] { idx }, listener);
	}

	@Override
	public void setRegistry(ProcessingRegistry functions) {
		this.registry = functions;
	}

	@Override
	public CalculationContext getListContext(CellRow coord, int idx, ListScope context, ModelListener listener) {
		return idx >= 0 && idx < context.size() ? getRoot().forItem(context.get(idx)) : null;
	}

	/**
	 * A value defined in the session under "table/column", else the value of the field at that
	 * path.
	 */
	@Override
	public Object getTableValue(String coordsId, String columnKey) {
		String path = coordsId + "/" + columnKey;
		if (definedValues.containsKey(path)) {
			return definedValues.get(path);
		}
		ModelNode field = lookupVariable(path);
		return field instanceof ConstrainedEntity ? ((ConstrainedEntity) field).getValue(resolveValue(field)) : null;
	}

	/**
	 * The field's value in the calculation with what the field tells of it (FieldSpecBuilder), as
	 * the visitors registered for the cell's name let it be shown.
	 */
	@Override
	public CellValue getFieldValue(CellRow coords, ConstrainedEntity field, CalculationContext cc) {
		CellValue value = FieldSpecBuilder.buildFieldSpec(coords, field, cc);
		for (ValueVisitor visitor : model.getState().getVisitors(coords.getName())) {
			value = visitor.visitField(value, coords, field, cc);
		}
		markEvaluated(coords);
		return value;
	}

	/**
	 * The value of the table's column the cell names, in the element of the cell's index.
	 */
	@Override
	public CellValue getTableCell(CellRow path, ReportTable cube, CalculationContext value) {
		ModelEntity field = cube.getChild(path.getEntityName());
		List<Item> elements = cube.getElementScopes(value);
		if (!(field instanceof ConstrainedEntity) || path.getIndex() < 0 || path.getIndex() >= elements.size()) {
			return null;
		}
		return getFieldValue(path, (ConstrainedEntity) field, value.forItem(elements.get(path.getIndex())));
	}

	/**
	 * The cell as a parameter of the table, registered with the registry given; null when the
	 * table lacks the column and missing references are not allowed.
	 */
	@Override
	public ProcessParam findParam(CellRow scope, ReportTable cube, CalculationContext value, ColumnSet refererSet,
			ProcessingRegistry funcs, boolean missingReferences) {
		if (cube.getChild(scope.getEntityName()) == null && !missingReferences) {
			return null;
		}
		if (funcs != null) {
			funcs.register(scope, value.getChangeSource(scope.getEntityName()));
		}
		return new ProcessParam(scope, cube, value, refererSet);
	}

	@Override
	public void markEvaluated(CellRow index) {
		evaluated.add(index);
	}
}
