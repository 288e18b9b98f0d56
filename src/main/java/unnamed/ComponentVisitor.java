package unnamed;

import java.awt.Component;

/**
 * Callback of {@link ComponentTreeWalker}.
 */
public interface ComponentVisitor {

	/** Called for every component of the tree; depth 0 is the root. */
	void visitComponent(Component c, int depth);

	/**
	 * Called for every object a component holds that is not itself a component (the popup menu
	 * of a JComponent). Returns true if the visitor handled it.
	 */
	boolean visitObject(Object o, int depth);
}
