package com.beltavia.app.tool;

/**
 * Something that holds listeners or resources until it is disposed.
 */
public interface DisposableAction {
	void dispose();
}
