/*
 * Looks up the notional equity capital interest rate for a tax year given as the function's only
 * argument, leaving the rate itself to RateFormatter.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Summary: Interest rate to be used for the calculation of the notional equity capital.
 */
public class NotionalEquityCapitalInterestRate extends RateFunction {

    /** Logger. */
    private static final Logger logger = Logger
            .getLogger(NotionalEquityCapitalInterestRate.class.getName());

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFunctionName() {
        return "notionalEquityCapitalInterestRate";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSignature() {
        return getFunctionName() + "(taxYear)";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Object calculate(final CalculationContext context) {
        // The argument must evaluate to a BigDecimal, or the cast throws ClassCastException; no
        // null check is made before delegating.
        final BigDecimal taxYear = (BigDecimal) getArgument(0).evaluate(context);

        return RateFormatter.getInterestRate(taxYear);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getMinArgs() {
        // Minimum and maximum are both 1, so the tax year is required and stands alone.
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getMaxArgs() {
        return 1;
    }

}
