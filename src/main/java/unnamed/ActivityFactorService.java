/*
 * Catering service whose tax-day reduction is followed by scaling with the main activity factor
 * from the context. Every value routed through applyTaxDayReduction, such as the capped maximum
 * amounts, is scaled. requires adds ActivityFactorMain.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

import static unnamed.DecimalMath.multiply2;

public class ActivityFactorService extends AbstractCateringService
{
    // ---------------------------------------------------------------------------------------------

    public ActivityFactorService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

   @Override
   protected BigDecimal applyTaxDayReduction(IUtcTaxGlobalsCH pGlobals, CalcContext2 pContext, BigDecimal pAmount)
   {
       // The reduction is applied first and the factor second. For example, a reduced value of
       // 1200 with a factor of 0.5 gives 600. Without a factor, the reduced value is returned
       // unchanged.
       BigDecimal lResult = super.applyTaxDayReduction(pGlobals, pContext, pAmount);

       // Anwendung Aktivitätsfaktor
       // ==========================

       if (pContext.getActivityFactorMain() != null)
       {
           lResult = multiply2(lResult, pContext.getActivityFactorMain());
       }
       return lResult;
   }

   // ---------------------------------------------------------------------------------------------

   @Override
   public boolean requires(IUtcId pId)
   {
       // Only ActivityFactorMain is answered here. Every other CalcFactorId falls through to the
       // catering ids checked by the superclass.
       if (pId instanceof CalcFactorId)
       {
           CalcFactorId lId = (CalcFactorId) pId;
           switch (lId)
           {
               case ActivityFactorMain:
                   return true;
           }
       }
       return super.requires(pId);
   }

   // ---------------------------------------------------------------------------------------------
}
