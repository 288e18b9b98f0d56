package unnamed;

/**
 * Converts a value of the model for the field it is bound to, with a parameter given with the
 * binding.
 *
 * @param <P> the kind of the parameter
 */
public abstract class AbstractConverter<P> {

	public abstract Object convert(Object value, P param, Binding binding);

	/** The conversion in the context the value was read in; the plain conversion by default. */
	public Object convertWithPath(Object value, P param, Binding binding, CalculationContext context) {
		return convert(value, param, binding);
	}

	/** Whether the field shows the value at all. */
	public boolean isActive2(Object value, Binding binding, CalculationContext context) {
		return true;
	}
}
