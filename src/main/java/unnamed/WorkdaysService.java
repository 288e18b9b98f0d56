/*
 * Catering service that prorates the spec's maximum by the configured number of workdays. The day
 * count is multiplied by the maximum per workday, and the result is capped at the maximum reduced
 * by tax days. The supplied catering amount is not used.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

import static unnamed.DecimalMath.divide;
import static unnamed.DecimalMath.minStrict;
import static unnamed.DecimalMath.multiply2;

public class WorkdaysService extends AbstractCateringService
{
    // ---------------------------------------------------------------------------------------------

    public WorkdaysService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

   @Override
   BigDecimal calcCateringAmount(CateringRateSpec pParams, IUtcTaxGlobalsCH pGlobals, CalcContext2 pContext,
           BigDecimal pAmount, BigDecimal pShiftAmount)
   {
       // Example: a maximum of 2400 over 240 workdays is 10 per day, and 30 days give 300, capped
       // by the tax-day-reduced 2400. The cap calls reduceByTaxDays directly, so overrides of
       // applyTaxDayReduction do not affect it.
       return minStrict(multiply2(pAmount, divide(pParams.getMaxAmount(), getServiceConfig().getWorkdays())),
                        reduceByTaxDays(pGlobals, pParams.getMaxAmount()));
   }

   // ---------------------------------------------------------------------------------------------
}
