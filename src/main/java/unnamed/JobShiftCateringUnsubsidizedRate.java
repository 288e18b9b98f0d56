/*
 * Computes the per-shift rate for unsubsidized staff food as jobShiftCateringUnsubsidizedRate.
 * calculate reads the globals, the revenue and the job expenses from the context and obtains a
 * CateringService through getCalculator. It forwards everything with
 * CateringType.RATE_SHIFT_UNSUBSIDIZED, so this class chooses the mode and the service does the
 * arithmetic.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

/**
 * Calculates the shift-rate for unsubsidized staff food.
 */
public class JobShiftCateringUnsubsidizedRate extends JobCalculator<CateringService> {
    private static final Logger LOGGER = Logger.getLogger(JobShiftCateringUnsubsidizedRate.class.getName());

    public static String NAME = "jobShiftCateringUnsubsidizedRate";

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
        // At least globals, revenue and expenses are needed. The canton code may follow as a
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
        // The revenue comes from argument 1 and the job expenses from argument 2.
        IUtcPersonalRevenue calcRevenue = getRevenue(1, ctx);
        CalcContext2 calcExpenses = getJobExpenses(2, ctx);

        // Calculate
        CateringService cateringCalc = getCalculator(getType(), ctx, calcGlobals);
        // Yields null when getCalculator returns no service.
        if (cateringCalc != null) {
            return cateringCalc
                    .calculate(CateringType.RATE_SHIFT_UNSUBSIDIZED, calcGlobals, calcRevenue, calcExpenses);
        }
        return null;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
