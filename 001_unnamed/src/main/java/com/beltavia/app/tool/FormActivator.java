package com.beltavia.app.tool;

import unnamed.Bookmark;

/**
 * Activates an inactive form of the tax calculation: the form is shown again in the outline.
 */
public final class FormActivator {

	private FormActivator() {
	}

	public static void activate(InstanceContext context, Bookmark form) {
		form.expand();
	}
}
