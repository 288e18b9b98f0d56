package unnamed;

/**
 * Whether forms are painted in black and white (monochrome printing) instead of in colour.
 */
public final class ColorPolicy {
	private static final ColorPolicy INSTANCE = new ColorPolicy();

	private boolean enabled;

	private ColorPolicy() {
	}

	public static ColorPolicy getInstance() {
		return INSTANCE;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Back to colour. */
	public void reset() {
		enabled = false;
	}
}
