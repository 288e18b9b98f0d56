package unnamed;

/**
 * The fields of the section that CantonFormBase links between the main section and sections 103
 * and 104.
 */
public final class Section104Fields extends FieldContext {

	private Section104Fields() {
		super(FieldScopes.root, "section104");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final Section104Fields section = new Section104Fields();

	public static final TextField PRIMARY_LINK_FIELD = new TextField(section, "section104_PRIMARY_LINK_FIELD", "", false);
	public static final TextField SECONDARY_LINK_FIELD = new TextField(section, "section104_SECONDARY_LINK_FIELD", "", false);
}
