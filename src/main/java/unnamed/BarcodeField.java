package unnamed;

/**
 * A barcode of a form page, made from the declaration's data (field type 12).
 */
public class BarcodeField extends BasicFormField implements BarElement {
	private static final long serialVersionUID = 1L;

	public BarcodeField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 12;
	}
}
