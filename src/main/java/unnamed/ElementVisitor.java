package unnamed;

/**
 * Callback for ElementTraverser. visit receives the parent's path, not the node's own path.
 */
public interface ElementVisitor {
    /**
     * Next element.
     * @param ctx a log context
     * @param path a path or null if root element or ignored
     * @param node a node
     */
    void visit(MergeContext ctx, String path, AbstractChildType node);
    /**
     * Whether the traversal tracks the nesting depth and the current element
     * id in the context.
     *
     * @return true to track the nesting
     */
    boolean isRecursive();
}
