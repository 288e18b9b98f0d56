/*
 * Caps a private debt-interest amount by a limit built from a fixed 50000 plus the revenue's
 * debt-interest limit base, floored at zero. The amount comes from argument 2 and the limit base
 * from the revenue interface at argument 1; a null amount gives null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Summary: Deduction for private debt interests<br>
 * Dependencies: TC, RE, amount.
 */
public class PrivateDebtInterestsDeduction extends TaxFunction {

    /** Logger. */
    private static final Logger logger = Logger
            .getLogger(PrivateDebtInterestsDeduction.class.getName());

    /** Combined with the debt interests limit base to cap the deduction. */
    private static final BigDecimal DEBT_INTERESTS_LIMIT = new BigDecimal(
            "50000");

    @Override
    public String getFunctionName() {
        return "privateDebtInterestsDeduction";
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
    protected Object calculate(final CalculationContext context) {
        BigDecimal ret = null;
        BigDecimal debtInterests = (BigDecimal) getArgument(2)
                .evaluate(context);

        if (debtInterests != null) {
            IUtcRevenue revInstance = getRevenue(1, context);
            // Example: amount 80000 and limit base 20000 give a cap of max(70000, 0) = 70000, so
            // 70000 is returned; a limit base of -60000 makes the sum -10000, which the zero floor
            // lifts to 0, so the result is 0.
            ret = DecimalMath.minStrict(debtInterests,
                    DecimalMath.maxOrNonNull(DecimalMath.add(DEBT_INTERESTS_LIMIT,
                                                     revInstance.getDebtInterestsLimitBase()),
                            BigDecimal.ZERO));
        }
        return ret;
    }

    @Override
    protected boolean isRelevantArgument(
            final CalculationContext context, final ItemChange dataItem) {
        IUtcId id = getUtcId(dataItem.getInterfaceName(), dataItem
                .getItemName());

        // Every globals change counts as relevant, but among revenue items only
        // DebtInterestsLimitBase does; all other items are ignored.
        if (id instanceof GlobalsId) {
            return true;
        } else if (id instanceof RevenueId) {
            switch ((RevenueId) id) {
            case DebtInterestsLimitBase:
                return true;
            default:
                return false;
            }
        }
        return false;
    }

    @Override
    public String getSignature() {
        return getFunctionName()
                + "(globalsIntf, revenueIntf, amount [, cantonCode])";
    }
}
