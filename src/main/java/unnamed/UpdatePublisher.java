/*
 * Contract for publishing an update, given the calculation context it concerns.
 */
package unnamed;

public interface UpdatePublisher { 
	public void publishUpdate(CalculationContext context);
}
