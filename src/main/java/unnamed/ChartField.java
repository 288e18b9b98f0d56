package unnamed;

/**
 * A chart of a form page, made from the declaration's data (field type 14).
 */
public class ChartField extends BasicFormField implements ValueElement {
	private static final long serialVersionUID = 1L;

	public ChartField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 14;
	}
}
