package com.beltavia.app.tool;

import unnamed.AbstractTaxPage;
import unnamed.Bookmark;
import unnamed.DocumentPart;

/**
 * Activates an inactive form of the tax calculation: the form is shown again in the outline, and
 * its section takes part in the declaration.
 */
public final class FormActivator {

	private FormActivator() {
	}

	public static void activate(InstanceContext context, Bookmark form) {
		form.expand();
		DocumentPart part = context.getMainModule().getTaxData().getPart(form.getId(), form.getDynamicIndex());
		if (part instanceof AbstractTaxPage) {
			((AbstractTaxPage) part).activate();
		}
	}
}
