/*
 * Computes the effective re-entry deduction under the name jobReentryDeductionEffective. It
 * follows the same path as the standard and flat variants and differs from them only in passing
 * ReentryType.EFFECTIVE to the ReentryCalculable from getCalculator.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class JobReentryDeductionEffective extends JobCalculator<ReentryCalculable> {
	private static final Logger LOGGER = Logger.getLogger(JobReentryDeductionEffective.class
			.getName());

	public static String NAME = "jobReentryDeductionEffective";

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
		// The three mandatory arguments match the first three names in getUsage. The optional
		// canton code makes four.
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
		// The argument positions follow the order in getUsage: revenue is at index 1 and the job
		// expenses at index 2.
		IUtcPersonalRevenue calcRevenue = getRevenue(1, ctx);
        CalcContext2 calcExpenses = getJobExpenses(2, ctx);

        // Calculate
		ReentryCalculable reentryCalculable = getCalculator(getType(), ctx, calcGlobals);
        // When getCalculator supplies no calculator, null is returned.
        if (reentryCalculable != null) {
            return reentryCalculable
                    .calculate(ReentryType.EFFECTIVE, calcGlobals, calcRevenue, calcExpenses);
        }
		return null;
	}

	@Override
	public String getName() {
		return NAME;
	}
}
