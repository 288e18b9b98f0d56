package unnamed;

/**
 * A slider of a form page choosing a number within a range (field type 21).
 */
public class SliderField extends BasicFormField implements GraphElement {
	private static final long serialVersionUID = 1L;

	private final int minimum;
	private final int maximum;

	public SliderField(int id, String name, int minimum, int maximum) {
		super(id, name);
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	@Override
	public int getType() {
		return 21;
	}
}
