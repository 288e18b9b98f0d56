/*
 * Re-colors the owning button's labels on every ButtonModel change, such as rollover, press or
 * enable, but skips this while no color scheme is set.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener that check the states and update colors.
 */
class StateChangeListener
	implements ChangeListener
{
	final AbstractThemedButton	owner;

	StateChangeListener(final AbstractThemedButton owner) {
		this.owner = owner;
	}
	
	@Override
	public void stateChanged(final ChangeEvent e) {
		if (owner.getColorScheme() != null) {
			owner.updateColors();
		}
	}

}
