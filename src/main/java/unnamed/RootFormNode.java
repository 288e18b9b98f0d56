package unnamed;

import java.util.logging.Logger;

import javax.swing.Icon;

/**
 * A tree node representing the top-most node of the tree to be built.
 */
public final class RootFormNode extends AbstractFormNode {
    private static final Logger logger = Logger.getLogger(RootFormNode.class.getName());

	/**
	 * Has no parent, label or icon. FormTreeModel never treats it as a leaf.
	 */
	public RootFormNode() {
        super(null);
	}

	@Override
	public Icon getIcon(boolean b) {
		return null;
	}

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
