package unnamed;

/**
 * The fields of the section that CantonFormBase links between the main section and sections 103
 * and 104.
 */
public final class Section103Fields extends FieldContext {

	private Section103Fields() {
		super(FieldScopes.root, "section103");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final Section103Fields section = new Section103Fields();

	public static final TextField PRIMARY_LINK_FIELD = new TextField(section, "section103_PRIMARY_LINK_FIELD", "", false);
	public static final TextField SECONDARY_LINK_FIELD = new TextField(section, "section103_SECONDARY_LINK_FIELD", "", false);
}
