package unnamed;

/**
 * An attachment the declaration offers: the check box that says it is handed in, its title and
 * help text, whether it may be left out, and its line number in the list of attachments.
 */
public class AttachmentDetails implements AttachmentSpec {

	private final BooleanField key;
	private final String title;
	private final String help;
	private final boolean optional;
	private int index;

	public AttachmentDetails(BooleanField key, String title, String help, boolean optional) {
		this.key = key;
		this.title = title;
		this.help = help;
		this.optional = optional;
	}

	/** The check box field of the attachment. */
	public BooleanField getKey() {
		return key;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isOptional() {
		return optional;
	}

	/** The help text, shown as tool tip. */
	public String getTooltip() {
		return help;
	}

	@Override
	public String getId() {
		return key.getId();
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getDescription() {
		return title;
	}

	@Override
	public String getType() {
		return AttachmentSpec.getFieldCode(index);
	}

	@Override
	public int getKind() {
		return index;
	}

	/** The user may attach any number of files to a category of the declaration. */
	@Override
	public boolean isMultiSelect() {
		return true;
	}
}
