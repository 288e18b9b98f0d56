package unnamed;

/**
 * Interface of a block scoped value resolver.
 * 
 */
public interface ValueResolver
{
	/**
	 * Liefert den Root-Modell-Result.
	 * 
	 * @return das Root-Item
	 */
	CalculationContext getRoot();

	/**
	 * Insert a value for an item into the resolver and return the resulting context.
	 * 
	 * @param env
	 *            the context to extend
	 * @param item
	 *            the item to add
	 * @return the resulting context
	 */
	CalculationContext resolve(CalculationContext env, final ModelNode item);

	/**
	 * Bestimmt einen gescopeten Node.
	 * 
	 * @param name
	 *            der Name
	 * @return der Node
	 */
	ModelNode lookupVariable(String name);
}
