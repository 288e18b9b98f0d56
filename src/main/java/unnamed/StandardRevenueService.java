/*
 * Revenue service that handles only STANDARD itself, as the sum of two standard revenue parts from
 * the context. Every other CalcMode is delegated to FurtherTaxService.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

import static unnamed.DecimalMath.add;

public class StandardRevenueService extends FurtherTaxService
{
    // ---------------------------------------------------------------------------------------------

    public StandardRevenueService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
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
            case STANDARD:
                // Unlike EffectiveRevenueService, no fixed-amount cap is applied to this sum.
                iResult = add(pContext.standardRevenueFirst(), pContext.standardRevenueSecond());
                break;
            default:
                iResult = super.calculate(pResult, pGlobals, pPersonalRevenue, pContext);
                break;
        }
        return iResult;
    }

    // ---------------------------------------------------------------------------------------------
}
