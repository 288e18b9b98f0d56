package unnamed;

/**
 * The fields of the tax period page (section "EG_SG2").
 */
public final class PeriodFormFields extends FieldContext {

	private PeriodFormFields() {
		super(FieldScopes.root, "EG_SG2");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final PeriodFormFields section = new PeriodFormFields();

	public static final BooleanField HAS_VALUE = new BooleanField(section, "HAS_VALUE", "");
	public static final TextField PERIOD_TITLE = new TextField(section, "PERIOD_TITLE", "", false);
	public static final TextField PERIOD_SUBTITLE = new TextField(section, "PERIOD_SUBTITLE", "", false);
}
