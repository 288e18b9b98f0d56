/*
 * Computes the flat re-entry deduction under the name jobReentryDeductionFlat. calculate gathers
 * the globals, the revenue and the job expenses from the context and resolves a ReentryCalculable
 * through getCalculator. It then delegates with ReentryType.FLAT, so the flat amount comes from
 * that calculator, not from this class.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class JobReentryDeductionFlat extends JobCalculator<ReentryCalculable> {
    private static final Logger LOGGER = Logger.getLogger(JobReentryDeductionFlat.class
            .getName());

    public static String NAME = "jobReentryDeductionFlat";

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
        // Calls must supply globals, revenue and expenses. The canton code is the only optional
        // fourth argument.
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
        // Index 1 holds the revenue and index 2 the job expenses, as getUsage documents.
        IUtcPersonalRevenue calcRevenue = getRevenue(1, ctx);
        CalcContext2 calcExpenses = getJobExpenses(2, ctx);

        // Calculate
        ReentryCalculable reentryCalculable = getCalculator(getType(), ctx, calcGlobals);
        // Null is returned when no ReentryCalculable is available.
        if (reentryCalculable != null) {
            return reentryCalculable
                    .calculate(ReentryType.FLAT, calcGlobals, calcRevenue, calcExpenses);
        }
        return null;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
