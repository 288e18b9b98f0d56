package unnamed;

/**
 * The tax commune of a form page: the municipality the declaration is filed in, chosen from the
 * municipalities of the declaration's canton (the page's field "Kanton").
 */
public class CommuneGroup {

	private static final FieldContext section = new FieldContext(FieldScopes.root, "FM");
	static final TextField CANTON = new TextField(section, "Kanton", "", false);
	static final TextField COMMUNE = new TextField(section, "Steuergemeinde", "", true);

	private final ComboBoxField commune;

	public CommuneGroup(AbstractTaxPage page) {
		commune = page.createField(COMMUNE.getId());
		page.getComboBox(CANTON).setValue(page.getData().getCanton().name());
		new MunicipalityListHandler(page, CANTON, COMMUNE);
	}

	public ComboBoxField getCommune() {
		return commune;
	}
}
