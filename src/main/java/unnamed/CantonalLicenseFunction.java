/*
 * Built-in function "cantonalLicense", which reports whether the application configuration holds a
 * cantonal license.
 */
package unnamed;

import java.util.logging.Logger;

public class CantonalLicenseFunction extends BuiltinFunction
{
	// ------------------------------------------------------------------------
	private static final Logger		logger	= Logger
													.getLogger(CantonalLicenseFunction.class
															.getName());

	@Override
	public String getFunctionName()
	{
		return "cantonalLicense";
	}

	@Override
	public Object evaluate(final CalculationContext callContext)
	{
		// The call context is not read. The result comes only from the configuration flag, as
		// Boolean.TRUE or Boolean.FALSE.
		Boolean result = AppConfig.getInstance()
				.hasCantonalLicense()
				? Boolean.TRUE
				: Boolean.FALSE;

		return result;
	}
}
