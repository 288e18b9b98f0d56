/*
 * Holds the check state of one table cell: a current selected and enabled flag, each paired with a
 * default that restoreDefaults copies back, plus a fixed flag that only the constructors set. The
 * constructor starts enabled, with current and default selection both equal to its argument.
 */
package unnamed;

class CellState {

	private boolean selected;
	private boolean enabled;
	private boolean defaultSelected;
	private boolean defaultEnabled;
	private boolean fixed;

	public CellState(boolean selected, boolean fixed) {
		this.fixed = fixed;
		
		setDefaultSelected(selected);
		setDefaultEnabled(true);
	}

	CellState(CellState other) {
		this.selected = other.selected;
		this.enabled = other.enabled;
		this.defaultSelected = other.defaultSelected;
		this.defaultEnabled = other.defaultEnabled;
		this.fixed = other.fixed;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Setting a default also overwrites the current value, so a later restoreDefaults returns to
	 * exactly this value.
	 */
	public void setDefaultEnabled(boolean value) {
		defaultEnabled = value;
		enabled = value;
	}

	public void setDefaultSelected(boolean value) {
		defaultSelected = value;
		selected = value;
	}

	@Override
	public String toString() {
		return "Selected : " + isSelected() + "; Enabled: " + isEnabled();
	}

	public void restoreDefaults() {
		selected = defaultSelected;
		enabled = defaultEnabled;
	}

	public boolean isFixed() {
		return fixed;
	}

}
