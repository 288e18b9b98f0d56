/*
 * Revenue service that handles only EFFECTIVE itself and delegates every other CalcMode to
 * FurtherTaxService. The effective revenue from the context is passed through the inherited
 * addFixedAmount.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class EffectiveRevenueService extends FurtherTaxService
{
    // ---------------------------------------------------------------------------------------------

    public EffectiveRevenueService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public BigDecimal calculate(CalcMode pResult, IUtcTaxGlobalsCH pGlobals, IUtcPersonalRevenue pPersonalRevenue,
            CalcContext2 pContext)
    {
        BigDecimal iResult = null;

        switch (pResult)
        {
            case EFFECTIVE:
                // The context's effective revenue is the input, and addFixedAmount decides whether
                // a fixed amount limits it.
                iResult = addFixedAmount(pGlobals, pContext, pContext.effectiveRevenue());
                break;
            default:
                iResult = super.calculate(pResult, pGlobals, pPersonalRevenue, pContext);
                break;
        }
        return iResult;
    }

    // ---------------------------------------------------------------------------------------------
}
