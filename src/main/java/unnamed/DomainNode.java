package unnamed;

/**
 * A model element that takes the model's configuration and can be found by its path.
 */
public interface DomainNode {

	/**
	 * Resolves path[position..] below this node; null when a segment is unknown.
	 */
	DomainNode findNode(int position, String[] path);

	void setDomainContext(ConfigContext ctx);
}
