/*
 * Computes sideline income deductions on top of the periodic calculation base, taking its rule and
 * fixed amount from the sideline config. calculate dispatches on SidelineType, and FLAT feeds a
 * base through calcRuleAmount. applyTaxDayReduction scales by the sideline reduction factor when
 * the context has one, which subclasses such as FurtherReductionSidelineService replace.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class SidelineService extends AbstractPeriodicCalcService implements SidelineCalculable {

    public SidelineService(ITaxRegistry taxRegistry, ServiceConfig serviceConfig) {
        super(taxRegistry, serviceConfig);
    }

    @Override
    protected ReductionConfig getRule() {
        return getServiceConfig().sideline();
    }

    @Override
    protected BigDecimal getFixedAmount() {
        // Unlike getRule, this guards against a missing sideline config and then returns null.
        return getServiceConfig().sideline() != null ? getServiceConfig().sideline().getFixedAmount() : null;
    }

    @Override
    public boolean requires(IUtcId amountId) {
        // CalcFactorId and personal revenue ids are decided here, and unlisted ones fall through
        // to false. Only other id kinds reach the parent.
        if (amountId instanceof CalcFactorId) {
            switch ((CalcFactorId) amountId) {
                case SidelineReductionFactor:
                case SidelineEffective:
                case SidelineExpenses:
                case SidelineFlat:
                    return true;
            }
        } else if (amountId instanceof IUtcPersonalRevenue.Id) {
            switch ((IUtcPersonalRevenue.Id) amountId) {
                case DependentMain:
                case DependentSideline:
                    return true;
            }
        } else {
            return super.requires(amountId);
        }
        return false;
    }

    @Override
    public BigDecimal calculate(SidelineType sidelineType, IUtcTaxGlobalsCH taxGlobals, IUtcPersonalRevenue personalRevenue, CalcContext2 calcContext) {
        switch (sidelineType) {
            case STANDARD:
                // STANDARD takes the larger of the first and second standard amounts, using
                // DecimalMath.maxOrNonNull.
                return DecimalMath.maxOrNonNull(calcContext.getSidelineStandardFirst(), calcContext.getSidelineStandardSecond());
            case FLAT:
                // Fire service income is deducted only up to the configured exemption. For
                // example, with fire service 3000 and exemption 2000, 2000 is subtracted from a
                // flat base of 10000, so the base is 8000.
                BigDecimal actualFireService = DecimalMath.minStrict(personalRevenue.getFireService(),
                        getServiceConfig().fireserviceExempt());
                BigDecimal base = DecimalMath.subtract(personalRevenue.getJobExpensesSidelineFlatBase(), actualFireService);
                return calcRuleAmount(taxGlobals, calcContext, base);
            case EFFECTIVE:
                // EFFECTIVE adds the fixed amount to the context's effective sideline value.
                return addFixedAmount(taxGlobals, calcContext, calcContext.getSidelineEffective());
            default:
                return null;
        }
    }

    @Override
    protected BigDecimal applyTaxDayReduction(IUtcTaxGlobalsCH taxGlobals, CalcContext2 calcContext, BigDecimal amount) {
        // With a factor, the amount is multiplied directly, for example 1200 × 0.5 = 600. Without
        // one, the parent's day-based reduction applies.
        if (calcContext.getSidelineReductionFactor() != null) {
            return DecimalMath.multiply2(amount, calcContext.getSidelineReductionFactor());
        } else {
            return super.applyTaxDayReduction(taxGlobals, calcContext, amount);
        }
    }
}
