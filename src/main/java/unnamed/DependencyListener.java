package unnamed;

/**
 * Interface for objects who may change 
 * in accordance to an underlying source change.
 */
public interface DependencyListener {
	
	/**
	 * Method invocated when the underlying source of 
	 * an object has been changed. 
	 * @param source The source of change.
	 * @param context The calculation context.
	 * @param scope The scope of change.
	 */
	public void onPropagated(Object source, CalculationContext context, Scoped scope);
}
