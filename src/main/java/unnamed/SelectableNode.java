package unnamed;

import java.util.List;

/**
 * Common Interface for nodes in tree that know how to set selection state.
 */
interface SelectableNode
{
    /**
     * Sets selection flag.
     *
     * @param selected selection flag
     */
    void setSelected(boolean selected);

    /**
     * Returns list of children for the current node. This method may return
     * null if it is safe to assume that node has no children.
     *
     * @return list of children or null
     */
    public List<SelectableNode> getChildren();
}
