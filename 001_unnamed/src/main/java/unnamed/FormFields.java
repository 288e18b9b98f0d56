package unnamed;

/**
 * Helpers shared by the form blocks.
 */
public final class FormFields {
	private FormFields() {
	}

	/** Milliseconds as seconds. */
	public static double toSeconds(long millis) {
		return millis / 1000.0;
	}
}
