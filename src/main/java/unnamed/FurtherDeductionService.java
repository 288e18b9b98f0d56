/*
 * Extends the qualification tax with further-deduction inputs and a cap on the rule amount.
 * requires adds FurtherEffective and ActivityFactorMain to the parent's inputs. calcRuleAmount
 * first takes the parent's result and may then replace it with a smaller remainder.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class FurtherDeductionService extends QualificationTaxService {

    public FurtherDeductionService(ITaxRegistry taxRegistry, ServiceConfig serviceConfig) {
        super(taxRegistry, serviceConfig);
    }

    @Override
    public boolean requires(IUtcId amountId) {
        if (amountId instanceof CalcFactorId) {
            switch ((CalcFactorId) amountId) {
                case FurtherEffective:
                case ActivityFactorMain:
                    return true;
            }
        }
        return super.requires(amountId);
    }

    @Override
    protected BigDecimal calcRuleAmount(IUtcTaxGlobalsCH taxGlobals, CalcContext2 context, BigDecimal rateRuleBasis) {
        BigDecimal result = super.calcRuleAmount(taxGlobals, context, rateRuleBasis);
        BigDecimal furtherFixed = getServiceConfig().further().getMinThreshold();
        BigDecimal qualificationFixed = getServiceConfig().qualification().getFixedAmount();
        // The override applies only when both config amounts and the basis are present and no
        // further exception is set. In any other case the parent's result is returned unchanged.
        if (qualificationFixed != null && furtherFixed != null && rateRuleBasis != null && context.getFurtherException() == null) {
            BigDecimal furtherAndQualification = rateRuleBasis.subtract(furtherFixed);
            // Example with a threshold of 800 and a fixed amount of 300: a basis of 1000 gives
            // 200, which replaces the result; a basis of 700 gives -100, floored to 0; a basis of
            // 1200 gives 400, which exceeds 300, so the parent's value stays.
            if (furtherAndQualification.compareTo(qualificationFixed) <= 0) {
                result = furtherAndQualification.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : furtherAndQualification;
            }
        }
        return result;
    }

}
