package unnamed;

/**
 * The representative of the taxpayer on a form page (a fiduciary): company, contact, address,
 * phone and the representative's id; the city line is the postal code and the locality.
 */
public class RepresentativeGroup {

	private final ComboBoxField companyName;
	private final ComboBoxField contactName;
	private final ComboBoxField street;
	private final ComboBoxField postalCode;
	private final ComboBoxField locality;
	private final ComboBoxField cityLine;
	private final ComboBoxField phone;
	private final ComboBoxField pid;

	public RepresentativeGroup(AbstractTaxPage page) {
		companyName = page.createField("Ver_Firma");
		contactName = page.createField("Ver_Name");
		street = page.createField("Ver_Strasse");
		postalCode = page.createField("Ver_PLZ");
		locality = page.createField("Ver_Ort");
		cityLine = page.createField("Ver_PLZOrt");
		phone = page.createField("Ver_Telefon");
		pid = page.createField("Ver_Pid");
		new FieldConcatenator(cityLine, " ", postalCode, locality);
	}

	public ComboBoxField getCompanyName() {
		return companyName;
	}

	public ComboBoxField getContactName() {
		return contactName;
	}

	public ComboBoxField getStreet() {
		return street;
	}

	public ComboBoxField getPostalCode() {
		return postalCode;
	}

	public ComboBoxField getLocality() {
		return locality;
	}

	public ComboBoxField getCityLine() {
		return cityLine;
	}

	public ComboBoxField getPhone() {
		return phone;
	}

	public ComboBoxField getPid() {
		return pid;
	}
}
