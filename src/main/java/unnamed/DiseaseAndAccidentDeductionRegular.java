/*
 * Computes the regular variant of the disease-and-accident deduction along the same path as the
 * default function: globals, revenue (argument 1) and health costs (argument 2) are read, a
 * DeductionService is looked up, and the single deduction type is requested with
 * DeductionVariant.Regular. Null comes back when no service exists or when anything is thrown.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Summary: Deduction for disease and accident costs (regular variant)<br>
 * Dependencies: TC, RE, HC (optional: a module).<br>
 */
public class DiseaseAndAccidentDeductionRegular extends
        AbstractCalculation<DeductionService> {

    /** Logger. */
    private static final Logger logger = Logger
            .getLogger(DiseaseAndAccidentDeductionRegular.class.getName());

    @Override
    public String getFunctionName() {
        return "diseaseAndAccidentDeductionRegular";
    }

    @Override
    public String getSignature() {
        return getFunctionName()
                + "(globalsIntf, revenueIntf, healthCostsIntf [, targetCanton = null])";
    }

    @Override
    protected final Object calculate(final CalculationContext context) {
        try {
            IUtcTaxGlobalsCH globIntf = getGlobals(context);

            final IUtcRevenue revenueIntf = getRevenue(1, context);
            final IUtcHealthCosts healthCostsIntlf = getHealthCosts(2, context);

            DeductionService dCalc = getCalculator(getResultClass(), context, globIntf);
            if ( dCalc == null) { return null; }
            return dCalc.calculateDeduction(Collections.singleton(DeductionType2.DiseaseAndAccident),
                    globIntf, revenueIntf, healthCostsIntlf, DeductionVariant.Regular);
        } catch (Throwable e) {
            // Catching Throwable means even runtime errors from the service become a logged
            // warning and a null result instead of reaching the caller.
            logger.log(Level.WARNING, "Unexpected", e); 
            return null;
        }
    }

    @Override
    protected int getMinArgs() {
        // Three required arguments match the signature; the fourth, an optional target canton, is
        // allowed by getMaxArgs but not read in calculate.
        return 3;
    }

    @Override
    protected int getMaxArgs() {
        return 4;
    }

    @Override
    protected Class<DeductionService> getResultClass() {
        return DeductionService.class;
    }
}
