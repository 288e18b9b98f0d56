package unnamed;

/**
 * A field as the data of its scopes: its default, its calculated state and named values, and the
 * scope ids it is kept under.
 */
public interface DataScope extends ConstrainedEntity, DataNode {

	boolean hasDefault(CalculationContext ctx);

	/**
	 * Whether the default gives the value (there is one and the value is not overridden).
	 */
	boolean isDefaultActive(CalculationContext ctx);

	Object evalDefault(CalculationContext ctx);

	/**
	 * Whether the value can come from a calculation in the scope.
	 */
	boolean mayBeCalculated(CalculationContext ctx);

	/**
	 * Marks the value as calculated (true) or as set over the calculation (false).
	 * 
	 * @return whether the state changed
	 */
	boolean updateCalculated(CalculationContext ctx, boolean calculated, ChangeSource source);

	/**
	 * The id of the scope the field has its data in, for the given one.
	 */
	Item verifyScopeId(Item id) throws IllegalArgumentException;

	/**
	 * The id of the element scope of the field's owner that holds the given scope.
	 */
	Item adjustScopeId(Item id) throws IllegalArgumentException;

	/**
	 * Brings the active and enabled state of the field in the scope up to date.
	 */
	void updateState(CalculationContext ctx, ChangeSource source);

	/**
	 * The entity that holds the data.
	 */
	ModelNode asScope();
}
