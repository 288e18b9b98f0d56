package com.beltavia.module.NE.tax.data;

import unnamed.ContextInfo;
import unnamed.ElementSettings;
import unnamed.ModelSettings;

/**
 * The settings of the NE model: the layout of the forms. The declaration keeps one value of each
 * setting, so a setting stands for itself in every context.
 */
public class ModelSettingsImpl implements ModelSettings {

	private boolean newLayout;

	public ModelSettingsImpl(boolean newLayout) {
		this.newLayout = newLayout;
	}

	@Override
	public void setNewLayout(boolean newLayout) {
		this.newLayout = newLayout;
	}

	@Override
	public ElementSettings resolve(ElementSettings setting, ContextInfo context) {
		return setting;
	}
}
