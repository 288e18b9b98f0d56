/*
 * Association-fee values read directly from the CalcContext2 by ServiceKind. EFFECTIVE and
 * STANDARD return context values, and FLAT returns null. requires reports the three
 * association-fee factor ids and does not delegate to the superclass, so no period ids are
 * requested.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class AssociationFeeService extends UTCAbstractTaxCalcService<ServiceConfig> implements TaxCalc
{
    // ---------------------------------------------------------------------------------------------

    public AssociationFeeService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean requires(IUtcId pId)
    {
        if (pId instanceof CalcFactorId)
        {
            CalcFactorId lId = (CalcFactorId) pId;
            switch (lId)
            {
                case AssociationFeeEffective:
                case AssociationFeeExpenses:
                case AssociationFeeFlat:
                    return true;
                default:
                    return false;
            }
        }
        // Ids that are not CalcFactorIds are never required by this service.
        return false;
    }

    /**
     * No arithmetic is done here, so the result is exactly the context value or null.
     */
    @Override
    public BigDecimal calculate(ServiceKind pKind, IUtcTaxGlobalsCH pGlobals, IUtcPersonalRevenue pPersonalRevenue,
            CalcContext2 pContext)
    {
        BigDecimal lResult = null;

        switch (pKind)
        {
            case EFFECTIVE:
                lResult = pContext.associationFeeEffective();
            break;
            case FLAT:
                // FLAT gives the same null as a kind that matches no case.
                lResult = null;
            break;
            case STANDARD:
                lResult = pContext.associationFeeStandard();
            break;
        }

        return lResult;
    }
}
