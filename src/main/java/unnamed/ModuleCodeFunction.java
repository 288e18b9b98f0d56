package unnamed;

import java.util.logging.Logger;

/**
 * Funktion zum Feststellen des aktuellen Modul-Codes.
 * <p>
 * 
 * Ein Modul-Code ist eine Zeichenkette, die das aktuelle Modul identifiziert.
 * 
 * </p>
 * 
 */
public class ModuleCodeFunction extends BuiltinFunction
{
	// ------------------------------------------------------------------------
	private static final Logger		logger	= Logger
													.getLogger(ModuleCodeFunction.class
															.getName());

	@Override
	public String getFunctionName()
	{
		return "moduleCode";
	}

	@Override
	public Object evaluate(final CalculationContext callContext)
	{
		// Whatever AppConfig returns, including null, is passed through unchanged as the function
		// result.
		String result = AppConfig.getInstance().getModuleCode();

		return result;
	}
}
