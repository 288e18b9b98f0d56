/*
 * Catering service that overrides calcCateringAmount. When the day count is present, the base is
 * days multiplied by the spec's effective amount. Otherwise the supplied catering amount is used
 * as it is. The base is then capped at the spec's maximum after applyTaxDayReduction.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

import static unnamed.DecimalMath.minStrict;
import static unnamed.DecimalMath.multiply2;

public class CateringFallbackService extends AbstractCateringService
{
    // ---------------------------------------------------------------------------------------------

    public CateringFallbackService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

   @Override
   BigDecimal calcCateringAmount(CateringRateSpec pParams, IUtcTaxGlobalsCH pGlobals, CalcContext2 pContext,
           BigDecimal pAmount, BigDecimal pShiftAmount)
   {
       BigDecimal lBase = null;

       // Per AbstractCateringService.calculate, pAmount carries the day count and pShiftAmount the
       // catering amount from the context.
       if (pAmount != null)
       {
           lBase = multiply2(pAmount, pParams.getEffectiveAmount());
       }
       else
       {
           lBase = pShiftAmount;
       }
       // Example: 20 days at 15 give 300, and with a reduced maximum of 1500 the result is 300.
       return minStrict(lBase,
                        applyTaxDayReduction(pGlobals, pContext, pParams.getMaxAmount()));
   }

   // ---------------------------------------------------------------------------------------------
}
