/*
 * Built-in function "isEmbeddedModule", which reports whether the configuration marks the
 * application as an embedded module.
 */
package unnamed;

import java.util.logging.Logger;

public class EmbeddedModuleFunction extends BuiltinFunction
{
	// ------------------------------------------------------------------------
	private static final Logger		logger	= Logger
													.getLogger(EmbeddedModuleFunction.class
															.getName());

	@Override
	public String getFunctionName()
	{
		return "isEmbeddedModule";
	}

	@Override
	public Object evaluate(final CalculationContext callContext)
	{
		// The call context is ignored. The configuration flag is boxed as Boolean.TRUE or
		// Boolean.FALSE.
		Boolean result = AppConfig.getInstance()
				.isEmbeddedModule()
				? Boolean.TRUE
				: Boolean.FALSE;

		return result;
	}
}
