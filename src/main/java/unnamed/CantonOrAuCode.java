package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The code of the canton of the module, or AU for a taxpayer abroad.
 * <pre>
 * cantonOrAuCode(globalsIntf, abroad)
 * </pre>
 */
public class CantonOrAuCode extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "cantonOrAuCode";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, abroad)";
	}

	@Override
	protected int getMinArgs() {
		return 2;
	}

	@Override
	protected int getMaxArgs() {
		return 2;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		if (Boolean.TRUE.equals(getParam(1).evaluate(context))) {
			return "AU";
		}
		ModuleType type = getGlobals(context).getModuleType();
		if (type == null) {
			return null;
		}
		return type.name().startsWith("CH_") ? type.name().substring(3) : type.name();
	}
}
