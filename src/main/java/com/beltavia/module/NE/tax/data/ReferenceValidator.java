package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Splits the reference number into the parts and the check digit that the page's check-digit rule
 * validates, each time the reference changes.
 */
public class ReferenceValidator implements PropertyChangeListener {

	private final ReferenceNumberPage page;

	public ReferenceValidator(ReferenceNumberPage page) {
		this.page = page;
		page.getReferenceNrWithoutWhitespace().addChangeListener(this);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		page.splitReferenceNr();
	}
}
