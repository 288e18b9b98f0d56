package com.beltavia.app.tool;

import unnamed.FormList;

/**
 * Holds the form list of the open declaration for the services of one instance.
 */
public interface FormListHolder {

	public FormList getFormList();

	/** The form list, as the print settings walk it. */
	public default FormList getOutline() {
		return getFormList();
	}

	public void setFormList(FormList formList);

	/** Shows the forms' state again (after printing, their printed date). */
	public default void refresh() {
		if (getFormList() != null) {
			getFormList().refresh();
		}
	}

	/** Drops the held list. */
	public void release();
}
