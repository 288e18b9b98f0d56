package unnamed;

/**
 * The model whose tables and fields expressions name, found by their paths.
 */
public interface CubeRegistry {

	ModelNode findEntityByPath(String path);
}
