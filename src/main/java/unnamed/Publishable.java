package unnamed;

/**
 * An element whose changes in a scope are told to the calculation's listeners.
 */
public interface Publishable {

	void publishUpdate(CalculationContext ctx);
}
