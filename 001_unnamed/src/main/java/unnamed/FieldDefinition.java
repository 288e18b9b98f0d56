package unnamed;

/**
 * Handle on one field of a form section: the section, the field's identifier in the form and a
 * label. The handle holds no value; the value of each form instance is looked up by it.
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
