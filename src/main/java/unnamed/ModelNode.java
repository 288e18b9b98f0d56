package unnamed;

/**
 * An element of a model registered under its id.
 */
public interface ModelNode {

	String getId();
}
