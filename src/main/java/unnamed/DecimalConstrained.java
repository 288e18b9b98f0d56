/*
 * Lets an object report upper and lower decimal bounds, each resolved against a given calculation
 * context.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Objects with decimal type constraints.
 */
public interface DecimalConstrained extends HasDynamics {

	public BigDecimal getMaximumValue(final CalculationContext context);
	
	public BigDecimal getMinimumValue(final CalculationContext context);
}
