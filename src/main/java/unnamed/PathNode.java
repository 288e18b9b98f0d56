package unnamed;

/**
 * A node that can describe its path.
 *
 */
public interface PathNode
{
    /**
     * @return The path.
     */
    String getPath();
}
