package com.beltavia.app.tool;

/**
 * Handles the gross-up commands of the forms.
 */
public interface FormHandler {
}
