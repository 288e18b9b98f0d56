package unnamed;

/**
 * Shows the value of the model unchanged.
 */
public class PassThroughConverter extends AbstractConverter<Object> {

	@Override
	public Object convert(Object value, Object param, Binding binding) {
		return value;
	}
}
