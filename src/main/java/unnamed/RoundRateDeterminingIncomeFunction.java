/*
 * Rounds a rate-determining income by the rule of the module type found for the globals, then
 * compares the result with zero through maxStrict. evaluate reads the globals and the amount and
 * picks a rounding mode and increment per module. acceptsParameter limits the item changes that
 * concern this function to the tax year and the module type globals.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Logger;

/**
 * Rounds a rate-determining income according to module-specific rules.
 * <pre>
 * roundRateDeterminingIncome(globals, amount [, canton])
 * </pre>
 */
public class RoundRateDeterminingIncomeFunction extends BaseRoundingFunction {
    private static final Logger logger = Logger.getLogger(RoundRateDeterminingIncomeFunction.class.getName());

    @Override
    public String getName() {
        return "roundRateDeterminingIncome";
    }

    @Override
    public String getUsage() {
        return getName() + "(globals, amount [, canton])";
    }

    @Override
    protected final Object evaluate(CalculationContext context) {
        IUtcTaxGlobalsCH gi = getGlobals(context);
        BigDecimal amount = (BigDecimal) getParam(1).getValue(context);
        BigDecimal taxableIncome = null;
        // When no module type is found, the switch is skipped and taxableIncome is still null when
        // it reaches maxStrict.
        ModuleType module = getModuleType(gi, context);
        if (module != null) {
            switch (module) {
                case CH:
                case BE:
                case AR:
                case CH_BE:
                case FR:
                case SG:
                case GL:
                case NE:
                case VD:
                case ZH:
                    // This floors to an increment of one hundred, so an amount of 12,345.67 would
                    // come back as 12,300.
                    taxableIncome = DecimalMath.roundToIncrement(amount,
                            RoundingMode.FLOOR, DecimalMath.ONE_HUNDRED);
                    break;
                case JU:
                case LU:
                case BS:
                // NW belongs to this flooring group here, whereas the taxable-income rounding
                // sends NW to the default branch.
                case NW:
                case OW:
                case SH:
                case ZG:
                case TI:
                case UR:
                case SZ:
                case TG:
                    taxableIncome = DecimalMath.roundToIncrement(amount,
                            RoundingMode.FLOOR, DecimalMath.ONE_HUNDRED);
                    break;
                case GR:
                    // GR passes a null increment, so the outcome depends on how DecimalMath
                    // treats a missing increment.
                    taxableIncome = DecimalMath.roundToIncrement(amount, RoundingMode.FLOOR, null);
                    break;
                default:
                    // Any other module rounds half up to FIVE_HUNDREDTHS; going by that constant's
                    // name, 12,345.67 would become 12,345.65.
                    taxableIncome = DecimalMath.roundToIncrement(amount, RoundingMode.HALF_UP, DecimalMath.FIVE_HUNDREDTHS);
            }
        }
        return DecimalMath.maxStrict(taxableIncome, BigDecimal.ZERO);
    }

    @Override
    protected boolean acceptsParameter(CalculationContext context, ItemChange parameter) {
        // Only tax year and module type changes on the globals are accepted. This never defers to
        // the superclass, so every other item change returns false.
        IUtcId itemId = getItemId(parameter.getInterfaceName(), parameter.getItemName());
        if (itemId instanceof IUtcTaxGlobalsCH.GlobalsId) {
            IUtcTaxGlobalsCH.GlobalsId id = (IUtcTaxGlobalsCH.GlobalsId) itemId;
            switch (id) {
                case TaxYear:
                case ModuleType:
                    return true;
                default:
            }
        }
        return false;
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
