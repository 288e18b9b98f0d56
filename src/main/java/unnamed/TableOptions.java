package unnamed;

/**
 * How a table value is copied for one printed page: whether the copy computes its own page data.
 */
public class TableOptions {

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
