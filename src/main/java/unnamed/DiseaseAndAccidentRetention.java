/*
 * Asks the DeductionService for the retention on disease and accident costs in the default
 * variant. Unlike the deduction functions it needs only the globals and revenue arguments, so no
 * health-cost interface is read.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Summary: Retention for disease and accident costs<br>
 * Dependencies: TC, RE, (optional: a module).<br>
 */
public class DiseaseAndAccidentRetention extends
        AbstractCalculation<DeductionService> {

    /** Logger. */
    private static final Logger logger = Logger
            .getLogger(DiseaseAndAccidentRetention.class.getName());

    @Override
    public String getFunctionName() {
        return "diseaseAndAccidentRetention";
    }

    @Override
    public String getSignature() {
        return getFunctionName() + "(globalsIntf, revenueIntf [, targetCanton = null])";
    }

    @Override
    protected final Object calculate(final CalculationContext context) {
        try {
            final IUtcTaxGlobalsCH globIntf = getGlobals(context);

            final IUtcRevenue revenueIntf = getRevenue(1, context);

            // The globals serve only to look up the service; calculateRetention itself receives
            // just the revenue interface and the variant.
            DeductionService dCalc = getCalculator(getResultClass(), context, globIntf);
            if ( dCalc == null) { return null; }
            return dCalc.calculateRetention(revenueIntf, DeductionVariant.Default);
        } catch (Throwable e) {
            logger.log(Level.WARNING, "Unexpected", e); 
            return null;
        }
    }

    @Override
    protected int getMinArgs() {
        // Two required arguments (globals, revenue) plus an optional target canton give the range
        // of two to three.
        return 2;
    }

    @Override
    protected int getMaxArgs() {
        return 3;
    }

    @Override
    protected Class<DeductionService> getResultClass() {
        return DeductionService.class;
    }
}
