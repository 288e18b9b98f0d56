/*
 * Opens the panel's field editor when a key with a defined character is pressed on an editable
 * field value, consuming the key and deferring the editor to the event queue.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Opens the field editor on the first key press.
 *
 */
class KeyEditTrigger extends KeyAdapter {
    boolean pending = false;
    final PageControlPanel owner;

    KeyEditTrigger(final PageControlPanel control) {
        super();
        this.owner = control;
    }

    @Override
    public void keyPressed(final KeyEvent event) {
        this.handleKeyEvent(event);
    }

    private void handleKeyEvent(final KeyEvent event) {
        if (!(event.getSource() instanceof FieldValue)) {
            return;
        }
        final FieldValue source = (FieldValue) event.getSource();
        if (!source.isEditable()) {
            return;
        }
        // Keys are let through while the panel is busy, for edit or navigation shortcuts, for
        // fields that have links, and for undefined key chars such as bare modifier keys.
        if (this.owner.isBusy()
                || this.matchesShortcut(event)
                || this.isEligibleSource(source)
                || !Character.isDefined(event.getKeyChar())) {
            return;
        }
        if (this.pending) {
            return;
        }
        // The pending flag allows only one queued editor opening; presses made before it runs are
        // ignored but not consumed.
        this.pending = true;
        event.consume();
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                owner.showFieldEditor(source, null, true);
                pending = false;
            }
        });
    }

    private boolean matchesShortcut(final KeyEvent event) {
        return this.owner.editKeys.contains(KeyStroke.getKeyStrokeForEvent(event))
                || this.owner.navigationKeys.contains(KeyStroke.getKeyStrokeForEvent(event));
    }

    private boolean isEligibleSource(final FieldValue field) {
        final Link link = this.owner.getLink(field);
        return this.owner.getController().hasLinks(link);
    }
}
