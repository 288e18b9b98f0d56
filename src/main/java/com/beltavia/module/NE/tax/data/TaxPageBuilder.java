package com.beltavia.module.NE.tax.data;

import unnamed.FormProvider;
import unnamed.PageBuilder;
import unnamed.SettingsProvider;

/**
 * Builds the pages of the NE forms from the declaration's settings and forms.
 */
public class TaxPageBuilder implements PageBuilder {

	private final SettingsProvider settings;
	private final FormProvider forms;

	public TaxPageBuilder(SettingsProvider settings, FormProvider forms) {
		this.settings = settings;
		this.forms = forms;
	}
}
