package unnamed;

/**
 * Binds one field of a form section to the entity at a path of the calculation model. The value
 * is held by the entity in the binding's context.
 */
public class FormBinding implements Binding {

	private final FieldKey key;
	private CalculationContext context;
	private final String path;
	private final ModelNode target;
	private final BindingMode mode;
	private Component2 view;
	private BindingSpec spec;

	public FormBinding(FieldKey key, CalculationContext context, String path, ModelNode target, BindingMode mode) {
		this.key = key;
		this.context = context;
		this.path = path;
		this.target = target;
		this.mode = mode;
	}

	public FieldKey getKey() {
		return key;
	}

	public CalculationContext getContext() {
		return context;
	}

	public String getPath() {
		return path;
	}

	public BindingMode getMode() {
		return mode;
	}

	@Override
	public AbstractChildType getTarget() {
		return target instanceof AbstractChildType ? (AbstractChildType) target : null;
	}

	/**
	 * The value the model holds for the field, null when the model has no value entity there or the
	 * binding no context.
	 */
	public Object getValue() {
		return target instanceof BaseEntityType && context != null ? ((BaseEntityType) target).getValue(context) : null;
	}

	/** Writes a value the user typed into the field; a one-way binding writes nothing. */
	public boolean setValue(Object value) {
		return updateValue(context, value, ChangeSource.USER);
	}

	@Override
	public boolean updateValue(CalculationContext context, Object newValue, ChangeSource source) {
		if (mode == BindingMode.OneWayToSource || !(target instanceof BaseEntityType)) {
			return false;
		}
		return ((BaseEntityType) target).updateValue(context, newValue, source);
	}

	@Override
	public boolean updateNamedValue(CalculationContext context, String name, Object newValue, ChangeSource source) {
		if (mode == BindingMode.OneWayToSource || !(target instanceof BaseEntityType)) {
			return false;
		}
		return ((BaseEntityType) target).updateValue(context, name, newValue, source);
	}

	@Override
	public AbstractConverter<?> getConverter() {
		return spec == null ? null : spec.getConverter();
	}

	/** How the value is shown, null while no view shows it. */
	public BindingSpec getSpec() {
		return spec;
	}

	/** The path of the model the binding is made at, as its owner names it. */
	public BindingPath getBindingPath() {
		return new BindingPath(path);
	}

	/** The entries of the list the binding is made at (0 for a binding of a single value). */
	public int size() {
		return target instanceof ReportTable && context != null ? ((ReportTable) target).getElementScopes(context).size() : 0;
	}

	/** The binding of the value at the path below the entry of the list at the row. */
	public FormBinding field(int row, String path) {
		ReportTable table = (ReportTable) target;
		return new FormBinding(key, context.forItem(table.getElementScope(context, row)), this.path + "/" + path,
				table.findEntity(path), mode);
	}

	/** The binding of the list at the path below the entry at the row. */
	public FormBinding subBinding(int row, String path) {
		return field(row, path);
	}

	/** Adds an entry to the list at the index. */
	public void addRow(int index) {
		((ReportTable) target).insertNewElementScope(context, index, ChangeSource.USER);
	}

	/**
	 * Whether the entry of the list at the row is held by the calculation: fixed, so that the user
	 * cannot move or replace it.
	 */
	public boolean isRowActive(int row) {
		ReportTable table = (ReportTable) target;
		return table.isEntryFixed(context.forItem(table.getElementScope(context, row)));
	}

	/** Whether the model holds a value for the field. */
	public boolean isSet() {
		return getValue() != null;
	}

	public boolean isTrue() {
		return Boolean.TRUE.equals(getValue());
	}

	/** A modified value is kept as entered: a calculation does not replace it. */
	public void setModified(boolean modified) {
		if (target instanceof BaseEntityType && context != null) {
			((BaseEntityType) target).updateOverrideState(context, modified, ChangeSource.USER);
		}
	}

	/**
	 * Shows the value in the view from now on, converted as the spec says; the spec's condition
	 * shows whether the converter takes the value as active.
	 */
	public void show(Component2 view, BindingSpec spec) {
		this.view = view;
		this.spec = spec;
		setPath(context);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setPath(CalculationContext context) {
		this.context = atOwnScope(context);
		if (view == null) {
			return;
		}
		Object value = getValue();
		AbstractConverter<Object> converter = (AbstractConverter<Object>) getConverter();
		if (converter == null) {
			view.setValue(value);
			return;
		}
		if (spec.getCondition() != null) {
			spec.getCondition().setValue(converter.isActive2(value, this, this.context));
		}
		view.setValue(converter.convertWithPath(value, spec.getParam(), this, this.context));
	}

	/**
	 * A context above the binding's own scope (the owner's, for a binding made in a row of a list)
	 * is taken at the binding's scope, so that the binding keeps its row.
	 */
	private CalculationContext atOwnScope(CalculationContext context) {
		if (this.context == null || context == null || context.getScopeId() == null) {
			return context;
		}
		for (Item scope = this.context.getScopeId(); scope != null; scope = scope.getParent()) {
			if (scope.equals(context.getScopeId())) {
				return context.forItem(this.context.getScopeId());
			}
		}
		return context;
	}
}
