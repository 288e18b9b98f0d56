package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.AddressGroup;
import unnamed.ComboBoxField;
import unnamed.FieldGroup;

/**
 * The postal address of the NE identity page: name lines, c/o, post box, street, locality and
 * country, and the seven lines of the name and address block ("NamesAddr7") printed from them.
 */
public class AddressFields extends AddressGroup {

	private static final String NAMES_ADDRESS_BLOCK = "NamesAddr7";

	private final ComboBoxField addressName;
	private final ComboBoxField addressFirstName;
	private final ComboBoxField additionalLine;
	private final ComboBoxField careOf;
	private final ComboBoxField postBox;
	private final ComboBoxField street;
	private final ComboBoxField localityLine;
	private final ComboBoxField country;
	private final ComboBoxField nameLine;
	private final ComboBoxField[] blockLines = new ComboBoxField[7];

	public AddressFields(AbstractTaxPage page) {
		super(page);
		addressName = page.createField("Adr_Name");
		addressFirstName = page.createField("Adr_Vorname");
		additionalLine = page.createField("Adr_Zusatz");
		careOf = page.createField("Adr_CO");
		postBox = page.createField("Adr_Postfach");
		street = page.createField("Adr_Strasse");
		localityLine = page.createField("Adr_PLZOrt");
		country = page.createField("Adr_Land");
		nameLine = page.createField("Adr_NameVorname");
		for (int i = 0; i < blockLines.length; i++) {
			blockLines[i] = page.createField(NAMES_ADDRESS_BLOCK + "_" + (i + 1));
		}
	}

	public ComboBoxField getAddressName() {
		return addressName;
	}

	public ComboBoxField getAddressFirstName() {
		return addressFirstName;
	}

	public ComboBoxField getAdditionalLine() {
		return additionalLine;
	}

	public ComboBoxField getCareOf() {
		return careOf;
	}

	public ComboBoxField getPostBox() {
		return postBox;
	}

	public ComboBoxField getStreet() {
		return street;
	}

	/** The postal code and the locality on one line. */
	public ComboBoxField getLocalityLine() {
		return localityLine;
	}

	public ComboBoxField getCountry() {
		return country;
	}

	/** The name and the first name on one line. */
	public ComboBoxField getNameLine() {
		return nameLine;
	}

	/** The name line of the address block: the name line. */
	public ComboBoxField getName() {
		return getNameLine();
	}

	/** The line under the name: the additional line. */
	public ComboBoxField getNameSupplement() {
		return getAdditionalLine();
	}

	/** The line of the address before the street: the post box. */
	public ComboBoxField getAddressSupplement() {
		return getPostBox();
	}

	/** The printed block of lines of the name; null for a block the page does not have. */
	public FieldGroup getFieldGroup(String name) {
		if (!NAMES_ADDRESS_BLOCK.equals(name)) {
			return null;
		}
		return new FieldGroup() {
			@Override
			public ComboBoxField getField(int index) {
				return blockLines[index];
			}

			@Override
			public ComboBoxField[] getFields() {
				return blockLines;
			}
		};
	}
}
