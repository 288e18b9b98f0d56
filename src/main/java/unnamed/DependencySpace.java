package unnamed;

/**
 * An object that defines a dependent space.
 * 
 * A {@link DependencySpace} can contain listeners for
 * changes and is asked by its owner to propagate these 
 * changes to all dependents.
 */
public interface DependencySpace {

	/**
	 * Register a new dependency for the DependencySpace.
	 * @param l The dependent to register.
	 */
	public void addDependant(DependencyListener l);

	/**
	 * Propagate a change to all associated dependants. 
	 * @param source The owner of the dependency space.
	 * @param context The calculation context.
	 * @param index The scope of the change.
	 */
	public void propagate(Object source, CalculationContext context, Scoped index);
}
