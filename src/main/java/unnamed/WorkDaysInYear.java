package unnamed;

import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The working days of a whole year by the module's constants; missing data when the tax data holds none.
 * <pre>
 * workDaysInYear(globalsIntf [, cantonCode])
 * </pre>
 */
public class WorkDaysInYear extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "workDaysInYear";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 1;
	}

	@Override
	protected int getMaxArgs() {
		return 2;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		IUtcTaxGlobalsCH globals = getGlobals(context);
		IModuleConstantsNp constants = getModuleConstants(globals, getCanton(context));
		if (constants == null) {
			return null;
		}
		double days = constants.get_BA_Max_Working_Days();
		if (days <= 0) {
			throw new IllegalStateException("The " + globals.getTaxYear() + " tax data holds no working days of the year for "
					+ getModule(globals, getCanton(context)) + ".");
		}
		return BigDecimal.valueOf(days);
	}
}
