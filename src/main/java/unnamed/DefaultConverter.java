package unnamed;

/**
 * Shows the value as it is, or, with labels, the label of the value (null for a value that has
 * none).
 */
public class DefaultConverter extends AbstractConverter<Object> {

	private LabelMap labels;

	public void setLabels(LabelMap labels) {
		this.labels = labels;
	}

	@Override
	public Object convert(Object value, Object param, Binding binding) {
		if (labels == null || value == null) {
			return value;
		}
		return labels.get(String.valueOf(value));
	}
}
