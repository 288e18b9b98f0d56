/*
 * Catering calculations dispatched by CateringType. Each kind picks one of four rate specs from
 * the ServiceConfig (shift or regular, subsidized or unsubsidized). The kind then feeds the spec
 * into one of three inherited computations: calcCateringAmount, calcCateringLimit or cateringRate.
 * Amount kinds also pass the matching day count and amount from the CalcContext2, and STANDARD
 * sums all four context amounts and caps the sum by one limit. Subclasses change the result by
 * overriding calcCateringAmount or the tax-day reduction hook. requires adds the eight catering
 * factor ids to the superclass's list.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

import static unnamed.DecimalMath.add;
import static unnamed.DecimalMath.minStrict;

public class AbstractCateringService extends CateringTaxCalculator implements CateringService
{
    public AbstractCateringService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public BigDecimal calculate(CateringType pKind, IUtcTaxGlobalsCH pGlobals, IUtcPersonalRevenue pRevenue, CalcContext2 pContext)
    {
        // The result stays null if pKind matches no case. A null pKind throws a
        // NullPointerException at the switch.
        BigDecimal lResult = null;

        switch (pKind)
        {
            case SHIFT_SUBSIDIZED:
                // The day count is passed fourth and the amount fifth, so overrides of
                // calcCateringAmount receive the days as pAmount and the catering amount as
                // pShiftAmount.
                lResult = calcCateringAmount(getServiceConfig().cateringShiftSubsidized(), pGlobals, pContext, pContext.cateringShiftDaysSubsidized(),
                                             pContext.cateringShiftSubsidized());
                break;
            case SHIFT_UNSUBSIDIZED:
                lResult = calcCateringAmount(getServiceConfig().cateringShiftUnsubsidized(), pGlobals, pContext, pContext.cateringShiftDaysUnsubsidized(),
                                             pContext.cateringShiftUnsubsidized());
                break;
            case SUBSIDIZED:
                lResult = calcCateringAmount(getServiceConfig().cateringSubsidized(), pGlobals, pContext, pContext.cateringDaysSubsidized(),
                                             pContext.cateringSubsidized());
                break;
            case UNSUBSIDIZED:
                lResult = calcCateringAmount(getServiceConfig().cateringUnsubsidized(), pGlobals, pContext, pContext.cateringDaysUnsubsidized(),
                                             pContext.cateringUnsubsidized());
                break;
            case MAX_SHIFT_SUBSIDIZED:
                // The MAX_ kinds use the same specs as the amount kinds but return only the limit,
                // with no day count or amount.
                lResult = calcCateringLimit(getServiceConfig().cateringShiftSubsidized(), pGlobals, pContext);
                break;
            case MAX_SHIFT_UNSUBSIDIZED:
                lResult = calcCateringLimit(getServiceConfig().cateringShiftUnsubsidized(), pGlobals, pContext);
                break;
            case MAX_SUBSIDIZED:
                lResult = calcCateringLimit(getServiceConfig().cateringSubsidized(), pGlobals, pContext);
                break;
            case MAX_UNSUBSIDIZED:
                lResult = calcCateringLimit(getServiceConfig().cateringUnsubsidized(), pGlobals, pContext);
                break;
            case RATE_SHIFT_SUBSIDIZED:
                lResult = cateringRate(getServiceConfig().cateringShiftSubsidized(), pGlobals);
                break;
            case RATE_SHIFT_UNSUBSIDIZED:
                lResult = cateringRate(getServiceConfig().cateringShiftUnsubsidized(), pGlobals);
                break;
            case RATE_SUBSIDIZED:
                lResult = cateringRate(getServiceConfig().cateringSubsidized(), pGlobals);
                break;
            case RATE_UNSUBSIDIZED:
                lResult = cateringRate(getServiceConfig().cateringUnsubsidized(), pGlobals);
                break;
            case STANDARD:
                lResult = calcStandardAmount(pGlobals, pRevenue, pContext);
                break;
            case MAXIMUM:
                // MAXIMUM yields the same value as MAX_UNSUBSIDIZED.
                lResult = calcCateringLimit(getServiceConfig().cateringUnsubsidized(), pGlobals, pContext);
                break;
        }
        return lResult;
    }

    // ---------------------------------------------------------------------------------------------

    protected BigDecimal calcStandardAmount(IUtcTaxGlobalsCH pGlobals, IUtcPersonalRevenue pRevenue, CalcContext2 pContext)
    {
        BigDecimal lResult;
        // Shift and regular amounts are combined per subsidy type first, so that the cap below can
        // be chosen by whether any unsubsidized amount exists.
        BigDecimal lSubsidized = add(pContext.cateringSubsidized(), pContext.cateringShiftSubsidized());
        BigDecimal lUnsubsidized = add(pContext.cateringUnsubsidized(), pContext.cateringShiftUnsubsidized());
        BigDecimal lTotal = add(lSubsidized, lUnsubsidized);

        // A non-null unsubsidized sum makes the unsubsidized limit the cap for the whole total,
        // including the subsidized part. Otherwise the subsidized limit caps it.
        if (lUnsubsidized != null)
        {
            lResult = minStrict(lTotal, calcCateringLimit(getServiceConfig().cateringUnsubsidized(), pGlobals, pContext));
        }
        else
        {
            lResult = minStrict(lTotal, calcCateringLimit(getServiceConfig().cateringSubsidized(), pGlobals, pContext));
        }
        return lResult;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean requires(IUtcId pId)
    {
        if (pId instanceof CalcFactorId)
        {
            CalcFactorId lId = (CalcFactorId) pId;
            // This switch returns for every CalcFactorId, so super.requires is reached only for
            // other id types. Subclasses must therefore test their own factor ids before
            // delegating here.
            switch (lId)
            {
                case CateringDaysSubsidized:
                case CateringDaysUnsubsidized:
                case CateringSubsidized:
                case CateringUnsubsidized:
                case CateringShiftDaysSubsidized:
                case CateringShiftDaysUnsubsidized:
                case CateringShiftSubsidized:
                case CateringShiftUnsubsidized:
                    return true;
                default:
                    return false;
            }
        }
        return super.requires(pId);
    }

    // ---------------------------------------------------------------------------------------------

}
