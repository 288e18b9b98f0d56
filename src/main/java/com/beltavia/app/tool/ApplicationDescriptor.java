package com.beltavia.app.tool;

import java.util.prefs.Preferences;

import unnamed.AppContext;
import unnamed.Messages2;

/**
 * Names of the running application (product, module, titles) and its user preferences node, from
 * the program's settings and the "Framework" texts.
 */
public class ApplicationDescriptor {
	private final AppContext settings;

	public ApplicationDescriptor(AppContext settings) {
		this.settings = settings;
	}

	public String getProductName() {
		return Messages2.getString("Framework", "Application.productName.text");
	}

	public String getModuleName() {
		return settings.getModuleName();
	}

	/** The product, module and tax year, e.g. for the main window. */
	public String getTitle() {
		return getProductName() + " " + getModuleName() + " " + settings.getTaxYear();
	}

	public String getApplicationName() {
		return getProductName();
	}

	public String getApplicationTitle() {
		return getTitle();
	}

	/** The user preferences node of this module and year, e.g. "unnamed/NE2016". */
	public String getPreferencesNodeName() {
		return "unnamed/" + settings.getApplicationKey();
	}

	public Preferences getPreferences() {
		return Preferences.userRoot().node(getPreferencesNodeName());
	}

	/** The language the user chose ("fr" or "fr_CH"), or "" when none. */
	public String getStoredLanguage() {
		return getPreferences().get("state.userLanguage", "");
	}
}
