/*
 * Scales a yearly amount down to the part that belongs to the tax period by passing it, the
 * globals and an optional canton to the inherited reduceToTaxPeriod helper.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Applies the logic to determine the portion of a yearly amount that corresponds to the tax period.
 * <p>
 * <pre>
 * reduceToTaxPeriod(globals, value [, canton])
 * </pre>
 */
public class ReduceToTaxPeriodFunction extends BaseFunction {
    private static final Logger logger = Logger.getLogger(ReduceToTaxPeriodFunction.class.getName());

    @Override
    public String getName() {
        return "reduceToTaxPeriod";
    }

    @Override
    public String getUsage() {
        return getName() + "(globals, value [, canton])";
    }

    @Override
    protected final Object evaluate(CalculationContext context) {
        // A null amount returns null without consulting the globals. The canton stays null unless
        // a third argument is given, and that null is passed on unchanged.
        BigDecimal amount = (BigDecimal) getParam(1).getValue(context);
        if (amount == null) {
            return null;
        }
        IUtcTaxGlobalsCH gi = getGlobals(context);
        String canton = null;
        if (getArgCount() > 2) {
            canton = (String) getParam(2).getValue(context);
        }
        return reduceToTaxPeriod(amount, gi, canton);
    }

    @Override
    protected int getMinArgs() {
        return 2;
    }

    @Override
    protected int getMaxArgs() {
        return 3;
    }
}
