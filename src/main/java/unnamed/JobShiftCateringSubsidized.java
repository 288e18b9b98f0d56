/*
 * Computes the shift deduction for subsidized staff food as jobShiftCateringSubsidized. It reads
 * the globals, the revenue and the job expenses from the context. It then obtains a
 * CateringService through getCalculator, passing the class token from getType, and forwards all
 * inputs with CateringType.SHIFT_SUBSIDIZED. The limit and rate classes follow the same path with
 * other CateringType constants.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

/**
 * Calculates the shift deduction for subsidized staff food.
 */
public class JobShiftCateringSubsidized extends JobCalculator<CateringService> {
    private static final Logger LOGGER = Logger.getLogger(JobShiftCateringSubsidized.class.getName());

    public static String NAME = "jobShiftCateringSubsidized";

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
        // Three arguments are mandatory. The fourth, the canton code, may be left out.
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
        // Revenue is taken from argument 1 and the job expenses from argument 2.
        IUtcPersonalRevenue calcRevenue = getRevenue(1, ctx);
        CalcContext2 calcExpenses = getJobExpenses(2, ctx);

        // Calculate
        CateringService cateringCalc = getCalculator(getType(), ctx, calcGlobals);
        // Without a CateringService the calculation yields null.
        if (cateringCalc != null) {
            return cateringCalc
                    .calculate(CateringType.SHIFT_SUBSIDIZED, calcGlobals, calcRevenue, calcExpenses);
        }
        return null;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
