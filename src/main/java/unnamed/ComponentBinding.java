/*
 * Binds a Swing component to an ImportSource, listening for property changes, and can later unbind
 * it.
 */
package unnamed;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public interface ComponentBinding extends PropertyChangeListener {
	
	JComponent getComponent();
	
	void unbind();

	void bind(ImportSource source);

}
