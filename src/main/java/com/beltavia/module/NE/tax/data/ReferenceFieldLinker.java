package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps the written forms of the reference number in step with its number and suffix: the form
 * with spaces "2016 / 00" + number + " / " + suffix (as computeCheckDigit builds it) and the form
 * without spaces, which the page splits into its parts.
 */
public class ReferenceFieldLinker implements PropertyChangeListener {

	private final ReferenceNumberPage page;

	public ReferenceFieldLinker(ReferenceNumberPage page) {
		this.page = page;
		page.getField(TaxFieldIds.REFERENCE_NUMBER).addChangeListener(this);
		page.getField(TaxFieldIds.REFERENCE_SUFFIX).addChangeListener(this);
		page.getReferenceNrWithWhitespace().addChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				ReferenceFieldLinker.this.page.getReferenceNrWithoutWhitespace().applyValue(
						ReferenceFieldLinker.this.page.getReferenceNrWithWhitespace().getText().replaceAll("\\s", ""));
			}
		});
	}

	/** An empty number and suffix give an empty reference. */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String number = page.getField(TaxFieldIds.REFERENCE_NUMBER).getText();
		String suffix = page.getField(TaxFieldIds.REFERENCE_SUFFIX).getText();
		page.getReferenceNrWithWhitespace().applyValue(
				number.isEmpty() && suffix.isEmpty() ? "" : "2016 / 00" + number + " / " + suffix); //$NON-NLS-1$
	}
}
