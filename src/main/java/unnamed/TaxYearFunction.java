/*
 * Built-in function "taxYear", which returns the configured tax year.
 */
package unnamed;

import java.math.BigDecimal;

public class TaxYearFunction extends BuiltinFunction
{
	@Override
	public String getFunctionName()
	{
		return "taxYear";
	}

	@Override
	public Object evaluate(final CalculationContext callContext)
	{
		final int jahr = AppConfig.getInstance().getTaxYear();
		// Wrapped as a BigDecimal, so 2020 becomes BigDecimal 2020.
		return BigDecimal.valueOf(jahr);
	}
}
