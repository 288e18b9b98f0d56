package unnamed;

import java.awt.Component;

/**
 * The interface Tab index setter.
 */
public interface TabIndexSetter extends ComponentVisitor {
    /**
     * Sets tab index.
     *
     * @param c the component
     * @param i the tab index
     */
    void setTabIndex(Component c, int i);

    /** Walked by {@link ComponentTreeWalker}: each component gets its depth. */
    @Override
    default void visitComponent(Component c, int depth) {
        setTabIndex(c, depth);
    }

    @Override
    default boolean visitObject(Object o, int depth) {
        return false;
    }
}
