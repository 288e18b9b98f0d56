package unnamed;

/**
 * A field of a model: an entity holding a value in each scope, with its constraints and its
 * calculated, overridden, active and enabled state.
 */
public interface ConstrainedEntity extends ModelNode, DependencySpaceOwner {

	FunctionDefinition getParent();

	String getPath();

	/**
	 * The constraints on the value (DecimalConstrained, StringConstrained, DateConstrained), or null.
	 */
	HasDynamics getConstraints();

	Object getValue(CalculationContext ctx);

	/**
	 * The value stored under a qualifier (e.g. "backing", "exact").
	 */
	Object getValue(CalculationContext ctx, String qualifier);

	boolean isActive(CalculationContext ctx);

	boolean isEnabled(CalculationContext ctx);

	boolean isRelevant();

	default boolean isValueEntity() {
		return true;
	}

	default boolean isEmpty(CalculationContext ctx) {
		return getValue(ctx) == null;
	}

	boolean isCalculated(CalculationContext ctx);

	boolean isOverridden(CalculationContext ctx);

	boolean canAcceptValue(CalculationContext ctx, Object value);

	void enableBackingstore();

	/**
	 * @return whether the stored value changed
	 */
	boolean updateValue(CalculationContext ctx, Object value, ChangeSource source);

	/**
	 * @return whether the value stored under the qualifier changed
	 */
	boolean updateValue(CalculationContext ctx, String qualifier, Object value, ChangeSource source);

	/**
	 * Marks the value as set over the calculation (true) or as calculated again (false).
	 * 
	 * @return whether the state changed
	 */
	boolean updateOverrideState(CalculationContext ctx, boolean overridden, ChangeSource source);
}
