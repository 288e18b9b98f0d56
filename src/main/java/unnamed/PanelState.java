/*
 * Holds a panel whose layout state is saved to and restored from Preferences, and can be disposed.
 */
package unnamed;

import java.util.prefs.Preferences;

import javax.swing.JComponent;

public interface PanelState {

	JComponent getPanel();

	void dispose();

	void restoreState(Preferences prefs);

	void saveState(Preferences prefs);

}
