package unnamed;

/**
 * Implemented by Container that access their children by index.
 *
 */
public interface ContainerNode
    extends PathNode
{
    /**
     * @param child The child.
     *
     * @return The index of the child.
     */
    int indexOfChild(PathNode child);
}
