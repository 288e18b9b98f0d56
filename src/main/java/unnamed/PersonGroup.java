package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal data of one person of a form page (the taxpayer or the spouse); its fields are named
 * with the person's prefix.
 */
public class PersonGroup {

	private final String prefix;
	private final List<Component2> fields = new ArrayList<Component2>();
	private final AbstractTaxPage page;
	private final ComboBoxField birthDate;
	private final ComboBoxField civilStatus;
	private final ComboBoxField insuranceNumber;
	private final ComboBoxField confession;
	private final ComboBoxField employerNumber;
	private final ComboBoxField profession;
	private final ComboBoxField fullName;

	public PersonGroup(AbstractTaxPage page, String prefix) {
		this.page = page;
		this.prefix = prefix;
		birthDate = createField("Geburtsdatum");
		civilStatus = createField("Zivilstand");
		insuranceNumber = createField("AHVNr");
		confession = createField("Konfession");
		employerNumber = createField("ArbeitgeberNr");
		profession = createField("Beruf");
		fullName = createField("NameVorname");
	}

	/** The page's field of the name, prefixed with the person's prefix. */
	protected ComboBoxField createField(String name) {
		ComboBoxField field = page.createField(prefix + name);
		fields.add(field);
		return field;
	}

	/** Whether there are values and each is a field of the person's. */
	public boolean containsAll(java.util.Collection<Component2> values) {
		return !values.isEmpty() && fields.containsAll(values);
	}

	public ComboBoxField getBirthDate() {
		return birthDate;
	}

	public ComboBoxField getCivilStatus() {
		return civilStatus;
	}

	public ComboBoxField getInsuranceNumber() {
		return insuranceNumber;
	}

	public ComboBoxField getConfession() {
		return confession;
	}

	public ComboBoxField getEmployerNumber() {
		return employerNumber;
	}

	public ComboBoxField getProfession() {
		return profession;
	}

	public ComboBoxField getFullName() {
		return fullName;
	}
}
