package com.beltavia.app.tool;

import unnamed.FormList;

/**
 * Holds the form list that the main module built for the open declaration.
 */
public class DefaultFormListHolder implements FormListHolder {
	private FormList formList;

	@Override
	public FormList getFormList() {
		return formList;
	}

	@Override
	public void setFormList(FormList formList) {
		this.formList = formList;
	}

	@Override
	public void release() {
		formList = null;
	}
}
