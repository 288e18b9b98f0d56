/*
 * Computes the limit of the unsubsidized shift-food deduction as
 * jobShiftCateringUnsubsidizedLimit. It takes the globals, the revenue and the job expenses from
 * the context and gets a CateringService from getCalculator. It then requests the value for
 * CateringType.MAX_SHIFT_UNSUBSIDIZED. The deduction and rate classes for unsubsidized food use
 * the same path.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

/**
 * Calculates the limit for the shift deduction for unsubsidized staff food.
 */
public class JobShiftCateringUnsubsidizedLimit extends JobCalculator<CateringService> {
    private static final Logger LOGGER = Logger.getLogger(JobShiftCateringUnsubsidizedLimit.class.getName());

    public static String NAME = "jobShiftCateringUnsubsidizedLimit";

    @Override
    protected Class<CateringService> getType() {
        return CateringService.class;
    }

    @Override
    protected int getMaxArgs() {
        return 4;
    }

    @Override
    protected int getMinArgs() {
        // Three arguments must be given. A fourth, the canton code, is optional.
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
        // Positions 1 and 2 hold the revenue and the job expenses, in the order of getUsage.
        IUtcPersonalRevenue calcRevenue = getRevenue(1, ctx);
        CalcContext2 calcExpenses = getJobExpenses(2, ctx);

        // Calculate
        CateringService cateringCalc = getCalculator(getType(), ctx, calcGlobals);
        // A null CateringService gives a null result.
        if (cateringCalc != null) {
            return cateringCalc.calculate(CateringType.MAX_SHIFT_UNSUBSIDIZED, calcGlobals, calcRevenue, calcExpenses);
        }
        return null;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
