package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.Component2;
import unnamed.TaxCalculator3;

/**
 * Keeps the "numéro de classement" of the page: its three parts joined by spaces once all three
 * are entered, else empty.
 */
public class ClassementValidator implements PropertyChangeListener {

	private final ReferenceNumberPage page;
	private final Component2[] parts;

	public ClassementValidator(ReferenceNumberPage page) {
		this.page = page;
		this.parts = new Component2[] { page.getField(TaxFieldIds.CLASSEMENT_PART_1),
				page.getField(TaxFieldIds.CLASSEMENT_PART_2), page.getField(TaxFieldIds.CLASSEMENT_PART_3) };
		for (Component2 part : parts) {
			part.addChangeListener(this);
		}
	}

	/** Number parts are written as whole numbers (11, not 11.0). */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		StringBuilder number = new StringBuilder();
		for (Component2 part : parts) {
			if (part.isEmpty()) {
				page.getClassementNumber().applyValue("");
				return;
			}
			if (number.length() > 0) {
				number.append(' ');
			}
			number.append(part.getValue() instanceof Number ? String.valueOf(TaxCalculator3.toInt(part))
					: part.getText().trim());
		}
		page.getClassementNumber().applyValue(number.toString());
	}
}
