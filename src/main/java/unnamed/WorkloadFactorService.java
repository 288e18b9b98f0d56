/*
 * Catering service whose limit is scaled by a workload factor. The base is the day count
 * multiplied by the spec's effective amount. The limit is the maximum after applyTaxDayReduction,
 * multiplied by the context's workload factor when one is present, and the smaller value is
 * returned. requires adds WorkloadFactor.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

import static unnamed.DecimalMath.minStrict;
import static unnamed.DecimalMath.multiply2;

public class WorkloadFactorService extends AbstractCateringService
{
    // ---------------------------------------------------------------------------------------------

    public WorkloadFactorService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

   @Override
   BigDecimal calcCateringAmount(CateringRateSpec pParams, IUtcTaxGlobalsCH pGlobals, CalcContext2 pContext,
           BigDecimal pAmount, BigDecimal pShiftAmount)
   {
       // formula: min(pAmount * rate, reduced days * workload factor), factor only if present
       BigDecimal lBase = multiply2(pAmount, pParams.getEffectiveAmount());
       // Routing the limit through applyTaxDayReduction lets subclass overrides of that hook shape
       // it before the factor is applied.
       BigDecimal lLimit = applyTaxDayReduction(pGlobals, pContext, pParams.getMaxAmount());
       BigDecimal lWorkloadFactor = pContext.workloadFactor();
       // Example: 20 days at 15 give a base of 300. A reduced maximum of 2000 scaled by 0.1 gives
       // 200, so the result is 200. Without a factor, the limit stays 2000 and the result is 300.
       if (lWorkloadFactor != null)
       {
           lLimit = multiply2(lLimit, lWorkloadFactor);
       }
       return minStrict(lBase, lLimit);
   }

   // ---------------------------------------------------------------------------------------------

   @Override
   public boolean requires(IUtcId pId)
   {
       if (pId instanceof CalcFactorId)
       {
           CalcFactorId lId = (CalcFactorId) pId;
           // Only WorkloadFactor is answered here, and all other CalcFactorIds go to the
           // superclass's catering list.
           switch (lId)
           {
               case WorkloadFactor:
                   return true;
           }
       }
       return super.requires(pId);
   }

   // ---------------------------------------------------------------------------------------------
}
