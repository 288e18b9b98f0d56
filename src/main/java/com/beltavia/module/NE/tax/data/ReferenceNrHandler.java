package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractTaxPage;
import unnamed.ComboBoxField;
import unnamed.TextRenderer;

/**
 * The barcode text of the identity page: a line "form key=value" for each filled field that the
 * page collects with a form key, in the order of the form (reference, names, address,
 * representative, birth dates, insurance numbers).
 */
public class ReferenceNrHandler implements TextRenderer {

	private final ReferenceNumberPage reference;

	/**
	 * @param page the page the text is built for
	 * @param reference the identity page whose fields are written (the same page)
	 */
	public ReferenceNrHandler(AbstractTaxPage page, ReferenceNumberPage reference) {
		this.reference = reference;
	}

	@Override
	public String buildText() {
		List<ComboBoxField> fields = new ArrayList<ComboBoxField>();
		reference.collectReferenceFields(fields);
		reference.collectFullNameFields(fields);
		reference.collectAddressFields(fields);
		reference.collectRepresentativeFields(fields);
		reference.collectBirthDateFields(fields);
		reference.collectInsuranceNumberFields(fields);
		StringBuilder text = new StringBuilder();
		for (ComboBoxField field : fields) {
			if (field.getFormKey() != null && !field.isEmpty()) {
				text.append(field.getFormKey()).append('=').append(field.getText()).append('\n');
			}
		}
		return text.toString();
	}
}
