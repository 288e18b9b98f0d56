/*
 * Sideline deduction variant whose tax-day reduction uses FurtherReductionFactor. It reports that
 * factor as required so the context supplies it.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class FurtherReductionSidelineService extends SidelineService {

    public FurtherReductionSidelineService(ITaxRegistry taxRegistry, ServiceConfig serviceConfig) {
        super(taxRegistry, serviceConfig);
    }

    @Override
    public boolean requires(IUtcId amountId) {
        if (amountId instanceof CalcFactorId) {
            switch ((CalcFactorId) amountId) {
                case FurtherReductionFactor:
                    return true;
            }
        }
        return super.requires(amountId);
    }

    @Override
    protected BigDecimal applyTaxDayReduction(IUtcTaxGlobalsCH taxGlobals, CalcContext2 calcContext, BigDecimal amount) {
        // When set, this factor replaces the parent's whole reduction, including its
        // SidelineReductionFactor check. For example, 1000 with factor 0.25 gives 250.
        if (calcContext.getFurtherReductionFactor() != null) {
            return DecimalMath.multiply2(amount, calcContext.getFurtherReductionFactor());
        } else {
            return super.applyTaxDayReduction(taxGlobals, calcContext, amount);
        }
    }
}
