package unnamed;

/**
 * Handle on one field of a form section: the section, the field's identifier in the form and a
 * label. The handle holds no value; the value of each form instance is looked up by it (an amount
 * field's section keeps a copy of the handle that holds the value, see NumberField).
 */
public abstract class FieldDefinition implements ConverterSpec {

	private final FieldContext context;
	private final String id;
	private final String label;

	protected FieldDefinition(FieldContext context, String id, String label) {
		this.context = context;
		this.id = id;
		this.label = label;
		FieldRegistry.getInstance().register(id, this);
	}

	/** A field of no section and no identifier, such as a total the program works out. */
	protected FieldDefinition() {
		this.context = null;
		this.id = null;
		this.label = null;
	}

	/** A copy of the handle, for the section that keeps the field's value; it is not registered. */
	protected FieldDefinition(FieldDefinition handle) {
		this.context = handle.context;
		this.id = handle.id;
		this.label = handle.label;
	}

	/** The field's identifier in the form. */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * The label, or the section path and identifier when the field has no label.
	 */
	public String getLabel() {
		if (label != null && !label.isEmpty()) {
			return label;
		}
		return context == null ? id : context + "/" + id;
	}
}
