/*
 * Computes the standard re-entry deduction under the name jobReentryDeduction. The globals, the
 * revenue at argument 1 and the job expenses at argument 2 are read from the context. They go to a
 * ReentryCalculable obtained from getCalculator, with ReentryType.STANDARD choosing the variant.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class JobReentryDeduction extends JobCalculator<ReentryCalculable> {
	private static final Logger LOGGER = Logger.getLogger(JobReentryDeduction.class.getName());

	public static String NAME = "jobReentryDeduction";

	@Override
	protected Class<ReentryCalculable> getType() {
		return ReentryCalculable.class;
	}

	@Override
	protected int getMaxArgs() {
		return 4;
	}

	@Override
	protected int getMinArgs() {
		// At least three arguments are needed (globals, revenue, expenses), and at most four,
		// counting the optional canton code.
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
		ReentryCalculable reentryCalculable = getCalculator(getType(), ctx, calcGlobals);
        // A null calculator gives a null result, not an exception.
        if (reentryCalculable != null) {
            return reentryCalculable
                    .calculate(ReentryType.STANDARD, calcGlobals, calcRevenue, calcExpenses);
        }
		return null;
	}

	@Override
	public String getName() {
		return NAME;
	}
}
