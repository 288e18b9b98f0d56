package unnamed;

/**
 * The fields of the section that CantonFormBase links between the main section and sections 103
 * and 104.
 */
public final class MainSectionFields extends FieldContext {

	private MainSectionFields() {
		super(FieldScopes.root, "main");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final MainSectionFields section = new MainSectionFields();

	public static final TextField PRIMARY_LINK_FIELD = new TextField(section, "main_PRIMARY_LINK_FIELD", "", false);
	public static final TextField SECONDARY_LINK_FIELD = new TextField(section, "main_SECONDARY_LINK_FIELD", "", false);
}
