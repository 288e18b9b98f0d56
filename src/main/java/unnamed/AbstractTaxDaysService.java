/*
 * Root of these calculation services. applyTaxDayReduction is the hook that subclasses override to
 * add factors, and by default it delegates to the inherited reduceByTaxDays. requires reports only
 * the PeriodFrom and PeriodTo global ids as needed, and subclasses extend that list by checking
 * their own ids before calling it.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public abstract class AbstractTaxDaysService extends UTCAbstractTaxCalcService<ServiceConfig> implements IUtcService
{
    // ---------------------------------------------------------------------------------------------

    public AbstractTaxDaysService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

    protected BigDecimal applyTaxDayReduction(IUtcTaxGlobalsCH pGlobals, CalcContext2 pContext, BigDecimal pAmount)
    {
        // The context is ignored here and exists for overrides that read factors from it.
        return reduceByTaxDays(pGlobals, pAmount);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean requires(IUtcId pId)
    {
        if (pId instanceof IUtcTaxGlobalsCH.GlobalsId)
        {
            GlobalsId lId = (GlobalsId) pId;
            switch (lId)
            {
                case PeriodFrom:
                    return true;
                case PeriodTo:
                    return true;
                default:
                    return false;
            }
        }
        // Any id that is not a GlobalsId is reported as not required.
        return false;
    }
}
