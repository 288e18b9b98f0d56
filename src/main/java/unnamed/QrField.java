package unnamed;

/**
 * A QR code of a form page, made from the declaration's data (field type 13).
 */
public class QrField extends BasicFormField implements CounterElement {
	private static final long serialVersionUID = 1L;

	public QrField(int id, String name) {
		super(id, name);
	}

	@Override
	public int getType() {
		return 13;
	}
}
