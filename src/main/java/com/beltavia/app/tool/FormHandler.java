package com.beltavia.app.tool;

/**
 * Handles the gross-up commands of the forms.
 */
public interface FormHandler {

	/** Whether the gross-up calculation runs by itself, as a value changes. */
	boolean isAutomatic();
}
