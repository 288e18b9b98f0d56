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
			spec.getCondition().setValue(converter.isActive2(value, this, context));
		}
		view.setValue(converter.convertWithPath(value, spec.getParam(), this, context));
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
