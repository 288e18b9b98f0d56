package unnamed;

/**
 * How a field is bound: the direction, the converter with its parameter, and the field that tells
 * whether the binding applies (null when it always does).
 */
public class BindingSpec {

	private final BindingMode mode;
	private final AbstractConverter<?> converter;
	private final Object param;
	private final Component2 condition;

	public BindingSpec(BindingMode mode, AbstractConverter<?> converter, Object param) {
		this(mode, converter, param, null);
	}

	public BindingSpec(BindingMode mode, AbstractConverter<?> converter, Object param, Component2 condition) {
		this.mode = mode;
		this.converter = converter;
		this.param = param;
		this.condition = condition;
	}

	public BindingMode getMode() {
		return mode;
	}

	public AbstractConverter<?> getConverter() {
		return converter;
	}

	public Object getParam() {
		return param;
	}

	public Component2 getCondition() {
		return condition;
	}
}
