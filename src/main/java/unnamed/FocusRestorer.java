/*
 * Puts focus back on a page component after the controller prints the page, unless the panel has
 * suspended restoring. Without a target it uses the container's default focus component and drops
 * the focus group. With a group and a fitted controller, only help components are handled: the
 * group is activated and focus is requested only once the controller is ready. Any throwable is
 * swallowed.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;

class FocusRestorer implements Runnable {
    private Container container;
    private Component target;
    private FocusGroup group;
    final PageControlPanel owner;

    /**
     * Create new instance to request focus on a given component.
     */
    public FocusRestorer(final PageControlPanel control, final Container container, final Component target, final FocusGroup group) {
        this.owner = control;
        this.container = container;
        this.target = target;
        this.group = group;
    }

    @Override
    public void run() {
        if (this.owner.isRestoreSuspended()) {
            return;
        }
        try {
            final MainController controller = this.owner.getController();
            controller.printPage();
            if (this.target == null) {
                this.target = this.container.getFocusTraversalPolicy().getDefaultComponent(this.container);
                // no group handling without an explicit target
                this.group = null;
            }
            if (this.target != null) {
                // An unfitted controller ignores the group and focuses directly, while a fitted
                // one with a non-help target requests no focus at all.
                if ((this.group != null) && controller.isFitted()) {
                    if (this.target instanceof HelpComponent) {
                        this.group.activate();
                        this.owner.restoreFocus(this.target);
                        if (controller.isReady()) {
                            this.target.requestFocusInWindow();
                            controller.setAutoSave(false);
                        }
                    }
                } else {
                    this.target.requestFocusInWindow();
                }
            }
        } catch (final Throwable tr) {
            // ignore
        }
    }
}
