package unnamed;

/**
 * An owner of a dependency space.
 *
 */
public interface DependencySpaceOwner {
	
	/**
	 * Obtain the dependency space for this object if it exists.
	 * @return The dependency space if it exists, <code>null</code>
	 * otherwise.
	 */
	public DependencySpace getDependencySpace();
}
