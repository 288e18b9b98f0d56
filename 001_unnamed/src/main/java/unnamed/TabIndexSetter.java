package unnamed;

import java.awt.Component;

/**
 * The interface Tab index setter.
 */
public interface TabIndexSetter {
    /**
     * Sets tab index.
     *
     * @param c the component
     * @param i the tab index
     */
    void setTabIndex(Component c, int i);
}
