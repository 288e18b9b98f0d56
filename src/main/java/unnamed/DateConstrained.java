/*
 * Lets an object report a fixed year and lower and upper date limits, each resolved against a
 * calculation context.
 */
package unnamed;

import java.util.Date;

/**
 * Objects with date constraints.
 */
public interface DateConstrained extends HasDynamics {

	public Integer getFixedYear(final CalculationContext context);

	public Date getMinimumValue(final CalculationContext context);

	public Date getMaximumValue(final CalculationContext context);
}
