package unnamed;

/**
 * Binds one field of a form section to the entity at a path of the calculation model. The value
 * is held by the entity in the binding's context.
 */
public class FormBinding implements Binding {

	private final FieldKey key;
	private final CalculationContext context;
	private final String path;
	private final ModelNode target;
	private final BindingMode mode;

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

	/** The value the model holds for the field, null when the model has no value entity there. */
	public Object getValue() {
		return target instanceof BaseEntityType ? ((BaseEntityType) target).getValue(context) : null;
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
}
