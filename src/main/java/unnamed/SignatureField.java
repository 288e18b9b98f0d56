package unnamed;

/**
 * The signature box of a form page (field type 22); only an active one is ever shown.
 */
public class SignatureField extends BasicFormField implements ConditionalField {
	private static final long serialVersionUID = 1L;

	private final boolean active;

	public SignatureField(int id, String name, boolean active) {
		super(id, name);
		this.active = active;
	}

	@Override
	public int getType() {
		return 22;
	}

	public boolean isActive() {
		return active;
	}

	/** An active signature box is shown. */
	@Override
	public boolean isConditional() {
		return active;
	}
}
