package unnamed;

/**
 * An entity of the model whose named items a function reads: the items of the interfaces it
 * implements and the values of its children.
 */
public interface GlobalsInterface {

	/**
	 * The value of the item in the scope of ctx; null when the entity has no such item.
	 */
	Object getItemValue(String key, CalculationContext ctx);
}
