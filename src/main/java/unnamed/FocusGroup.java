package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Group for focus.
 *
 */
public class FocusGroup {
    /**
     * Components in the order of the tax checker's field names, without duplicates.
     */
    private List components = new ArrayList();
    private MainController controller;

    /**
     * Create a new focus group from the field names of the tax checker.
     * Falls back to the input control if no named component is found.
     *
     * @param table the panel holding the components
     * @param charMargin passed on when looking up the components
     * @param inputControl the fallback component
     */
    public FocusGroup(final PageControlPanel table, final int charMargin, final Component inputControl) {
        this.controller = table.getController();
        final java.util.List list = table.getContext().getTaxChecker().getFieldNames();
        if (list != null) {
            for (final Iterator i = list.iterator(); i.hasNext();) {
                final String next = (String) i.next();
                if (next != null) {
                    final Component next_c = table.findComponent(next, charMargin);
                    // Names with no matching component, hidden components and repeated components
                    // are skipped.
                    if ((next_c != null) && next_c.isVisible() && !this.components.contains(next_c)) {
                        this.components.add(next_c);
                    }
                }
            }
        }
        // The input control is used only when no named component qualified.
        if ((this.components.size() == 0) && (inputControl != null) && !this.components.contains(inputControl)) {
            this.components.add(inputControl);
        }
    }

    /**
     * Dispose the focus group.
     */
    public void dispose() {
        // Help is hidden before the controller is dropped. activate must not be called after
        // dispose, because the controller is then null.
        deactivate();
        this.components.clear();
        this.controller = null;
    }

    /**
     * Activate the focus group.
     */
    public void activate() {
        for (final Iterator i = this.components.iterator(); i.hasNext();) {
            final Component next = (Component) i.next();
            if (next instanceof HelpComponent) {
                ((HelpComponent) next).showHelp();
            }
        }
        this.controller.setPending(this);
    }

    /**
     * Deactivate the focus group.
     */
    public void deactivate() {
        for (final Iterator i = this.components.iterator(); i.hasNext();) {
            final Component next = (Component) i.next();
            if (next instanceof HelpComponent) {
                // A failure on one component is ignored so the remaining help is still hidden.
                try {
                    ((HelpComponent) next).hideHelp();
                } catch (final Exception e) {
                    // deactivate all
                }
            }
        }
    }
}
