/*
 * Formula function that scales the module's maximum working days by the share of the year's days
 * an activity covers, giving whole days rounded half up. Missing activity days or tax rates give
 * null.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The working days of an activity: the working days of the year in the share its days have of the days of the module's year, in whole days.
 * <pre>
 * activeWorkdays(globalsIntf, activityDays [, cantonCode])
 * </pre>
 */
public class ActiveWorkdays extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "activeWorkdays";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, activityDays [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 2;
	}

	@Override
	protected int getMaxArgs() {
		return 3;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		BigDecimal activityDays = getAmount(1, context);
		IUtcTaxGlobalsCH globals = getGlobals(context);
		ITaxRates rates = getTaxRates(globals);
		if (activityDays == null || rates == null) {
			return null;
		}
		Module module = getModule(globals, getCanton(context));
		int daysInYear = rates.getTageimJahr(module == Module.CH ? null : module, Berechnungsart.NP);
		IModuleConstantsNp constants = getModuleConstants(globals, getCanton(context));
		// Missing constants or a maximum of zero or less are treated as a data error and throw,
		// whereas missing rates or activity days only give null.
		if (constants == null || constants.get_BA_Max_Working_Days() <= 0) {
			throw new IllegalStateException("The " + globals.getTaxYear() + " tax data holds no working days of the year for " + module + ".");
		}
		BigDecimal workdays = BigDecimal.valueOf(constants.get_BA_Max_Working_Days());
		// Example: a maximum of 240 working days, 360 days in the year and 90 activity days give
		// 240 × 90 / 360 = 60; 400 days are clamped to 360 and give 240, negative days give 0.
		BigDecimal share = activityDays.min(BigDecimal.valueOf(daysInYear)).max(BigDecimal.ZERO);
		return workdays.multiply(share).divide(BigDecimal.valueOf(daysInYear), 0, RoundingMode.HALF_UP);
	}
}
