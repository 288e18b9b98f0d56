/*
 * Reacts to toggle option changes by refreshing the panel for the focused field and then telling
 * the panel whether any of its toggles has state 1. The scan stops at the first such toggle.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ToggleStateListener implements ChangeListener {
    final PageControlPanel owner;

    ToggleStateListener(final PageControlPanel control) {
        this.owner = control;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        if (!(event.getSource() instanceof ToggleOption)) {
            return;
        }
        boolean foundVisible = false;
        if (this.owner.focusedField != null) {
            this.owner.updateFor(this.owner.focusedField);
        }
        for (int index = 0; index < this.owner.toggles.size(); ++index) {
            final ToggleOption toggle = this.owner.toggles.get(index);
            if (toggle.getState() == 1) {
                foundVisible = true;
                break;
            }
        }
        this.owner.updateToggleState(foundVisible);
    }
}
