/*
 * Supplies an ActionToolBar, builds buttons for actions, and as a PropertyChangeListener can be
 * refreshed.
 */
package unnamed;

import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;

public interface ToolbarSource extends PropertyChangeListener {
	
	ActionToolBar getToolBar();
	
	void refresh();

	AbstractButton createButton(Action action);

}
