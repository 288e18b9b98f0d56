package unnamed;

import java.util.logging.Logger;

/**
 * Base class with helpers for building forms.
 */
public abstract class AbstractFormBuilder {

	private static final Logger logger = Logger.getLogger(AbstractFormBuilder.class.getName());

	/**
	 * Configures the flag of the attachment's key and adds the attachment
	 * as optional to the given {@link DocumentPart}
	 * 
	 * @param formBuilder the target
	 * @param details the attachment
	 * @param lineNo the index for the attachment
	 */
	protected final void addOptionalItem(final DocumentPart formBuilder, final AttachmentDetails details, final int lineNo) {

		// The key's flag is set to "true" and made required before the attachment is added.
		this.configureBooleanField(formBuilder, details.getKey());

		// The index is set before addAttachment, so the attachment is added already carrying its
		// line number.
		details.setIndex(lineNo);
		formBuilder.addAttachment(details, Requirement.OPTIONAL);
	}

	protected final BooleanField createField(final FieldContext context, final String label) {
		return new BooleanField(context, label, "");
	}

	protected final void configureBooleanField(final DocumentPart formBuilder, final BooleanField key) {
		final Flag flag = formBuilder.getFlag(key);
		flag.setValue((Object) "true");
		flag.setRequired(true);
	}

}
