/*
 * Catering service in which a further reduction factor from the context replaces the tax-day
 * reduction, whenever the factor is present. Without it, the normal reduction applies. requires
 * adds FurtherReductionFactor.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

import static unnamed.DecimalMath.multiply2;

public class FurtherReductionService extends AbstractCateringService
{
    // ---------------------------------------------------------------------------------------------

    public FurtherReductionService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

   @Override
   protected BigDecimal applyTaxDayReduction(IUtcTaxGlobalsCH pGlobals, CalcContext2 pContext, BigDecimal pAmount)
   {
       // Anwendung Límitierungsfaktor
       // ========================

       if (pContext.getFurtherReductionFactor() != null)
       {
           // The factor replaces the tax-day reduction rather than adding to it. A maximum of 2000
           // with a factor of 0.8 gives 1600, whatever the tax days are.
           return multiply2(pAmount, pContext.getFurtherReductionFactor());
       }
       return super.applyTaxDayReduction(pGlobals, pContext, pAmount);
  }

  // ---------------------------------------------------------------------------------------------

   @Override
   public boolean requires(IUtcId pId)
   {
       if (pId instanceof CalcFactorId)
       {
           CalcFactorId lId = (CalcFactorId) pId;
           // Only FurtherReductionFactor is answered here, and all other CalcFactorIds go to the
           // superclass's catering list.
           switch (lId)
           {
               case FurtherReductionFactor:
                   return true;
           }
       }
       return super.requires(pId);
   }

   // ---------------------------------------------------------------------------------------------
}
