package com.beltavia.app.tool;

/**
 * Manages the context help shown beside the forms.
 */
public interface NoteEditor {
}
