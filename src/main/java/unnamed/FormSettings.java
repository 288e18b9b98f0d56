package unnamed;

import java.util.prefs.Preferences;

/**
 * The print settings of one form for printing on originals: whether it is printed and on how many
 * pages at most; kept in the print preferences under the form's code.
 */
public class FormSettings {

	private final String formId;
	private boolean enabled = true;
	private int maxPages;

	public FormSettings(Bookmark form) {
		this.formId = form.getFormCode();
		this.maxPages = form.getPageCount();
	}

	public String getFormId() {
		return formId;
	}

	public int getMaxPages() {
		return maxPages;
	}

	public void setMaxPages(int maxPages) {
		this.maxPages = maxPages;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void load(Preferences preferences) {
		enabled = preferences.getBoolean("form_" + formId + "_enabled", true);
		maxPages = preferences.getInt("form_" + formId + "_maxPages", maxPages);
	}

	public void save(Preferences preferences) {
		preferences.putBoolean("form_" + formId + "_enabled", enabled);
		preferences.putInt("form_" + formId + "_maxPages", maxPages);
	}
}
