package unnamed;

import java.util.List;

/**
 * Also a DependencySpaceOwner, so getDependencySpace() may return null for owners without a
 * dependency space.
 */
public interface EnumerationOwner extends DependencySpaceOwner {
	
	/**
	 * Determine if the enumeration owner has an enumeration.
	 * @return true if there is an enumeration, false otherwise.
	 */
	public boolean hasEnumeration();
	
	/**
	 * Obtain the enumeration data for this object.
	 * @param context The calculation context to use in case
	 * of a dynamic type.
	 * @return The enumeration object.
	 */
	public EnumerationData getEnumerationData(CalculationContext context);
	
	/**
	 * Get the values of the enumerated property object.
	 * @param context The calculation context to use in case
	 * of a dynamic type.
	 * @return A list of the enumerated values.
	 */
	public List<?> getEnumerationValues(CalculationContext context);
}
