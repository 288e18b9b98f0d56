package unnamed;

/**
 * Objects that are constrained for string types.
 */
public interface StringConstrained extends HasDynamics {

	/**
	 * Primitive int, so an absent limit can't be expressed as null.
	 */
	public int getMaxLength();
	
	public EnumerationData getEnumerationData(final CalculationContext context);

	public boolean isEnumerationLenient();
}
