package unnamed;

/**
 * The tax commune of a form page: the municipality the declaration is filed in.
 */
public class CommuneGroup {

	private final ComboBoxField commune;

	public CommuneGroup(AbstractTaxPage page) {
		commune = page.createField("Steuergemeinde");
	}

	public ComboBoxField getCommune() {
		return commune;
	}
}
