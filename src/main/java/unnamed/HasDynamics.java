package unnamed;

/**
 * Interface for those objects that can possibly have a dynamic attribute.
 */
public interface HasDynamics extends DependencySpaceOwner {

	/**
	 * Sub-interfaces take a CalculationContext when resolving their values.
	 */
	public boolean hasDynamics();
}
