package unnamed;

/**
 * A processor parameter bound to a field of the model: read and written in the scope its path
 * reaches from a calculation.
 */
public interface DataItem extends ProcessorDescriptor {

	String getId();

	ConstrainedEntity getElement();

	boolean isRelevant();

	/**
	 * A marker the model gives the parameter (e.g. dontClear).
	 */
	boolean hasFlag(String flag);

	/**
	 * The calculation at the scope the parameter's path reaches from ctx, or null when it reaches
	 * none or several.
	 */
	CalculationContext targetContext(CalculationContext ctx);

	Object getValue(CalculationContext ctx, String key);

	boolean accepts(CalculationContext ctx, Object value);

	boolean isWritable(CalculationContext ctx);

	/**
	 * @return whether the value changed
	 */
	boolean setValue(CalculationContext ctx, Object value, ChangeSource source);

	boolean setKeyedValue(CalculationContext ctx, String key, Object value, ChangeSource source);

	/**
	 * @param dirty
	 *            whether the processor's own handling of the change is suppressed
	 */
	boolean applyValue(CalculationContext ctx, Object value, ChangeSource source, boolean dirty);

	/**
	 * Tells the dependents of the field that its value changed.
	 */
	void publish(CalculationContext ctx);

	boolean isCalculated(CalculationContext ctx);

	boolean isOverridden(CalculationContext ctx);

	void setOverridden(CalculationContext ctx, boolean overridden);
}
