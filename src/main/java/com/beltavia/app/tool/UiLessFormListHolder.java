package com.beltavia.app.tool;

import unnamed.FormList;
import unnamed.OutlineView;

/**
 * Form list holder without a user interface: when no list was handed in, it takes the form list
 * of the main module.
 */
public class UiLessFormListHolder extends DefaultFormListHolder {
	private final InstanceContext context;

	public UiLessFormListHolder(InstanceContext context) {
		this.context = context;
	}

	@Override
	public FormList getFormList() {
		if (super.getFormList() == null && context.getMainModule() != null) {
			OutlineView outline = context.getMainModule().getFormList();
			if (outline instanceof FormList) {
				setFormList((FormList) outline);
			}
		}
		return super.getFormList();
	}
}
