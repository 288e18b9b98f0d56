package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.ComboBoxField;
import unnamed.PersonGroup;

/**
 * The personal data of one person of the NE identity page: besides the common data, the names,
 * the employer, the situation (employed, self-employed, ...) and the answers on the 2nd and 3rd
 * pillar.
 */
public class PersonFields extends PersonGroup {

	private final ComboBoxField lastName;
	private final ComboBoxField firstName;
	private final ComboBoxField employerName;
	private final ComboBoxField employerAddress;
	private final ComboBoxField employerLocality;
	private final ComboBoxField situation;
	private final ComboBoxField secondPillar;
	private final ComboBoxField thirdPillar;

	public PersonFields(AbstractTaxPage page, String prefix) {
		super(page, prefix);
		lastName = createField("Name");
		firstName = createField("Vorname");
		employerName = createField("Arbeitgeber");
		employerAddress = createField("ArbeitgeberAdresse");
		employerLocality = createField("ArbeitgeberOrt");
		situation = createField("Situation");
		secondPillar = createField("Saeule2");
		thirdPillar = createField("Saeule3");
	}

	public ComboBoxField getLastName() {
		return lastName;
	}

	public ComboBoxField getFirstName() {
		return firstName;
	}

	public ComboBoxField getEmployerName() {
		return employerName;
	}

	public ComboBoxField getEmployerAddress() {
		return employerAddress;
	}

	public ComboBoxField getEmployerLocality() {
		return employerLocality;
	}

	public ComboBoxField getSituation() {
		return situation;
	}

	public ComboBoxField getSecondPillar() {
		return secondPillar;
	}

	public ComboBoxField getThirdPillar() {
		return thirdPillar;
	}
}
