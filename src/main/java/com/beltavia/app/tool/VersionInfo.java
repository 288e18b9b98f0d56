package com.beltavia.app.tool;

/**
 * What the main module knows of the program's release for the tax year.
 */
public interface VersionInfo {

	/** Whether the final release (not a preliminary one) is at hand; forms only for the submission need it. */
	boolean hasFinalVersion();
}
