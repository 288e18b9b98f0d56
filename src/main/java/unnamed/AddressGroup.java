package unnamed;

/**
 * The address of a form page: postal code and locality, with the lines a canton's page adds.
 */
public class AddressGroup {

	private final ComboBoxField postalCode;
	private final ComboBoxField locality;

	public AddressGroup(AbstractTaxPage page) {
		postalCode = page.createField("Adr_PLZ");
		locality = page.createField("Adr_Ort");
	}

	public ComboBoxField getPostalCode() {
		return postalCode;
	}

	public ComboBoxField getLocality() {
		return locality;
	}
}
