/*
 * Built-in function "professionalLicense", which tells scripts whether the professional version is
 * licensed, as reported by the application configuration.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Liefert die Information zurück, ob die Professionelle Version genutzt wird (=lizenziert ist).
 * 
 * 
 */
public class ProfessionalLicenseFunction extends BuiltinFunction
{
	// ------------------------------------------------------------------------
	private static final Logger		logger	= Logger
													.getLogger(ProfessionalLicenseFunction.class
															.getName());

	@Override
	public String getFunctionName()
	{
		return "professionalLicense";
	}

	@Override
	public Object evaluate(final CalculationContext callContext)
	{
		// The call context is not used. The configuration flag becomes Boolean.TRUE or
		// Boolean.FALSE.
		Boolean result = AppConfig.getInstance()
				.hasProfessionalLicense()
				? Boolean.TRUE
				: Boolean.FALSE;
		return result;
	}
}
