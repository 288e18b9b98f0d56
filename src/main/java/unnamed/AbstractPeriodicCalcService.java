/*
 * Base for services that cap an amount with a ReductionConfig rule and an optional fixed amount.
 * Subclasses supply both through getRule and getFixedAmount. calcRuleAmount adds a base to a
 * percentage of the amount, clamps the result between a floor and a ceiling, and never exceeds the
 * input. Every rule bound and the fixed amount pass through applyTaxDayReduction, which here
 * reduces them by tax days only when the rule is absent or flat-rate.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

import static unnamed.DecimalMath.add;
import static unnamed.DecimalMath.maxStrict;
import static unnamed.DecimalMath.minStrict;
import static unnamed.DecimalMath.multiply2;

public abstract class AbstractPeriodicCalcService extends AbstractTaxDaysService
{
    protected abstract ReductionConfig getRule();
    protected abstract BigDecimal getFixedAmount();

    // ---------------------------------------------------------------------------------------------

    public AbstractPeriodicCalcService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

    protected BigDecimal calcRuleAmount(IUtcTaxGlobalsCH pGlobals, CalcContext2 pContext, BigDecimal pAmount)
    {
        BigDecimal lResult = null;

        // A null, zero or negative amount returns null without consulting the rule, and so does a
        // missing rule.
        if (pAmount != null && pAmount.compareTo(BigDecimal.ZERO) > 0)
        {
            ReductionConfig lRule = getRule();
            if (lRule != null)
            {
                // formula: min(min(max(baseAmount + pAmount * rate, floor), ceiling), pAmount)
                lResult = minStrict(minStrict(maxStrict(add(applyTaxDayReduction(pGlobals, pContext, lRule.getFixedAmount()),
                                                      multiply2(pAmount, lRule.getPercent())),
                                                applyTaxDayReduction(pGlobals, pContext, lRule.getMinThreshold())),
                                    applyTaxDayReduction(pGlobals, pContext, lRule.getMaxValue())),
                                pAmount);
            }
        }
        return lResult;
    }

    // ---------------------------------------------------------------------------------------------

    protected BigDecimal addFixedAmount(IUtcTaxGlobalsCH pGlobals, CalcContext2 pContext, BigDecimal pAmount)
    {
        // A null amount is returned unchanged, and so is any amount when no fixed amount is
        // configured. Otherwise the amount is capped at the reduced fixed amount rather than
        // increased by it.
        BigDecimal lResult = pAmount;

        if (pAmount != null)
        {
            BigDecimal lFixed = getFixedAmount();
            if (lFixed != null)
            {
                lResult = minStrict(lResult, applyTaxDayReduction(pGlobals, pContext, lFixed));
            }
        }

        return lResult;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected BigDecimal applyTaxDayReduction(IUtcTaxGlobalsCH pGlobals, CalcContext2 pContext, BigDecimal pAmount)
    {
        // A non-flat-rate rule leaves the amounts unreduced. A null rule or a flat-rate rule falls
        // back to the tax-day reduction.
        if (getRule() != null && !getRule().isFlatRate())
        {
            return pAmount;
        }
        return super.applyTaxDayReduction(pGlobals, pContext, pAmount);
    }

    // ---------------------------------------------------------------------------------------------
}
