/*
 * Supplies a top and a bottom panel, along with an update call.
 */
package unnamed;

import javax.swing.JPanel;

public interface SidePanels {
	
	JPanel getTopPanel();
	
	JPanel getBottomPanel();
	
	void update();
	
}
