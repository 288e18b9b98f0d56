package unnamed;

/**
 * Shows the value of the model in the type of the bound entity's data item (a number as
 * BigDecimal, a text as String ...).
 */
public class ValueConverter extends AbstractConverter<Object> {

	private static final DataItemConverter converter = new DataItemConverter();

	@Override
	public Object convert(Object value, Object param, Binding binding) {
		if (binding.getTarget() instanceof BaseEntityType) {
			return converter.convert(value, ((BaseEntityType) binding.getTarget()).getDataItemType());
		}
		return value;
	}
}
