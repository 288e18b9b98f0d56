package unnamed;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Base of the form tree nodes: a node shows a label and an icon.
 */
public abstract class AbstractFormNode extends DefaultMutableTreeNode implements FormTreeNodeApi {

	/**
	 * The parent is only named here; a node joins its parent through the parent's add.
	 */
	protected AbstractFormNode(AbstractFormNode parent) {
		super();
	}

	public abstract String getLabel();

	public abstract Icon getIcon(boolean expanded);
}
