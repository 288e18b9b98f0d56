/*
 * Picks a reentry amount by type from precomputed context values and reports the ids it needs.
 * STANDARD and EFFECTIVE are read from the context, and FLAT has no amount.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class ReentryRevenueService extends UTCAbstractTaxCalcService<ServiceConfig> implements ReentryCalculable {

    public ReentryRevenueService(ITaxRegistry taxRegistry, ServiceConfig serviceConfig) {
        super(taxRegistry, serviceConfig);
    }

    @Override
    public boolean requires(IUtcId amountId) {
        if (amountId instanceof CalcFactorId) {
            switch ((CalcFactorId) amountId) {
                case ReentryEffective:
                case ReentryExpenses:
                case ReentryFlat:
                    return true;
            }
        } else if (amountId instanceof IUtcPersonalRevenue.Id) {
            switch ((IUtcPersonalRevenue.Id) amountId) {
                case DependentMain:
                    return true;
            }
        }
        // Anything not listed above returns false, including other CalcFactorId values. Nothing is
        // delegated to the superclass.
        return false;
    }
    @Override
    public BigDecimal calculate(ReentryType reentryType, IUtcTaxGlobalsCH taxGlobals, IUtcPersonalRevenue personalRevenue, CalcContext2 calcContext) {
        switch (reentryType) {
            case STANDARD:
                return calcContext.getReentryStandard();
            case FLAT:
                // FLAT gives null rather than an amount.
                return null;
            case EFFECTIVE:
                return calcContext.getReentryEffective();
        }
        // This is the fallback for type constants not handled above. A null type fails at the
        // switch with NullPointerException.
        return null;
    }

}
