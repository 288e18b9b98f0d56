package unnamed;

import javax.swing.tree.TreeNode;

/**
 * Marker interface for form tree nodes.
 */
public interface FormTreeNodeApi extends TreeNode {

}
