/*
 * Keeps the owning panel in step with keyboard focus by listening to focus owner property changes.
 * It records the focused field value and passes it to the controller as the active field. It then
 * moves the hover popup onto the field, selects the field's help entry and asks the panel to
 * update for it. A focused field selection only triggers an update for its selected field. Nothing
 * is done while the panel's focus tracking is off.
 */
package unnamed;

import com.beltavia.app.tool.ActivatableField;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLayeredPane;

class FocusChangeListener implements PropertyChangeListener {
    final PageControlPanel owner;

    FocusChangeListener(final PageControlPanel control) {
        this.owner = control;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        if (!this.owner.isFocusTracking()) {
            return;
        }
        final String name = event.getPropertyName();
        // Both focus owner properties pass this check, so the same field can arrive twice; the
        // equality check below drops the repeat.
        if ((event.getNewValue() == null) || !("permanentFocusOwner".equals(name) || "focusOwner".equals(name))) {
            return;
        }
        if (event.getNewValue() instanceof FieldValue) {
            // don't process if focus has not changed
            if (event.getNewValue().equals(this.owner.focusedField)) {
                return;
            }
            // ignore fields without a form
            if (((FieldValue) event.getNewValue()).getField() == null) {
                return;
            }
            // The field is recorded and made active before the check below, so it becomes the
            // active field even when it is not a child of the panel.
            this.owner.focusedField = (FieldValue) event.getNewValue();
            if (this.owner.focusedField instanceof ActivatableField) {
                this.owner.getContext().getMainController().setActiveField((ActivatableField) this.owner.focusedField);
            } else {
                this.owner.getContext().getMainController().setActiveField((ActivatableField) null);
            }
            // The popup, help and update steps run only for direct children of the panel, for
            // which getIndexOf does not give -1, or for popup triggers.
            if ((this.owner.focusedField == null) || ((this.owner.getIndexOf((Component) this.owner.focusedField) == -1) && !(this.owner.focusedField instanceof PopupTrigger))) {
                return;
            }
            // The old popup is hidden and removed first, so it also disappears when the new field
            // has no links and no popup is shown again.
            this.owner.popup.setVisible(false);
            this.owner.remove(this.owner.popup);
            if (this.owner.isHoverEnabled() && !this.owner.isPopupLocked()) {
                if (this.owner.getController().hasLinks(this.owner.getLink(this.owner.focusedField))) {
                    this.owner.add(this.owner.popup, JLayeredPane.POPUP_LAYER);
                    this.owner.showPopupFor(this.owner.focusedField);
                    this.owner.popup.setTarget(this.owner.focusedField);
                    this.owner.popup.placeAt(this.owner.anchorX, this.owner.anchorY);
                    this.owner.popup.setVisible(true);
                }
            }
            // show the help entry of the focused field
            if (this.owner.focusedField.getField() != null) {
                this.owner.getContext().getContextHelp().selectItem(false, this.owner.focusedField.getField().getFieldName());
            } else {
                this.owner.getContext().getContextHelp().selectItem(false, null);
            }
            this.owner.updateFor(this.owner.focusedField);
        } else if (event.getNewValue() instanceof FieldSelection) {
            final FieldSelection marker = (FieldSelection) event.getNewValue();
            this.owner.updateFor(marker.getSelectedField());
        }
    }
}
