package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * Builds the user interface parts of the federal securities price list (Kursliste). The plain
 * instance has none; the tax instance builds one.
 */
public interface KurslisteUIFactory {

	/**
	 * Shows the declaration's securities list: its securities added by their valor number from the
	 * price list and its other assets entered through their panel.
	 */
	void showSecurities(InstanceContext context, Document2 declaration);
}
