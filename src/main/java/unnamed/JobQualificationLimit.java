/*
 * Provides the maximum for qualification expenses as the calculation named jobQualificationLimit.
 * calculate reads the globals, the revenue and the job expenses from the context. It asks
 * getCalculator for a QualificationCalc and passes all three inputs to it with
 * LimitCalcMode.MAXIMUM.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

/**
 * Calculates the limit for qualification expenses.
 */
public class JobQualificationLimit extends JobCalculator<QualificationCalc> {
	private static final Logger LOGGER = Logger.getLogger(JobQualificationLimit.class.getName());

	public static String NAME = "jobQualificationLimit";

	@Override
	protected Class<QualificationCalc> getType() {
		return QualificationCalc.class;
	}

	@Override
	protected int getMaxArgs() {
		return 4;
	}

	@Override
	protected int getMinArgs() {
		return 3;
	}

	@Override
	public String getUsage() {
		return getName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
	}

	@Override
	protected final Object calculate(CalculationContext ctx) {
		// Obtain calculation parameters
		IUtcTaxGlobalsCH calcGlobals = getGlobals(ctx);
		IUtcPersonalRevenue calcRevenue = getRevenue(1, ctx);
		CalcContext2 calcExpenses = getJobExpenses(2, ctx);

		// Calculate
		QualificationCalc qualificationCalc = getCalculator(getType(), ctx, calcGlobals);
		// If getCalculator yields no QualificationCalc, the calculation returns null instead of
		// throwing.
		if (qualificationCalc != null) {
			return qualificationCalc
					.calculate(LimitCalcMode.MAXIMUM, calcGlobals, calcRevenue, calcExpenses);
		}
		return null;
	}

	@Override
	public String getName() {
		return NAME;
	}
}
