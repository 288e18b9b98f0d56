package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The benefit in kind of a farm household: the module's yearly amount for each adult and each child, reduced to the tax period.
 * <pre>
 * agriculturalBenefitInKind(globalsIntf, adults, children [, cantonCode])
 * </pre>
 */
public class AgriculturalBenefitInKind extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "agriculturalBenefitInKind";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, adults, children [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 3;
	}

	@Override
	protected int getMaxArgs() {
		return 4;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		BigDecimal amount = DecimalMath.add(DecimalMath.multiply2(settings.agriculturalBenefitAdult(), BigDecimal.valueOf(getCount(1, context))),
				DecimalMath.multiply2(settings.agriculturalBenefitChild(), BigDecimal.valueOf(getCount(2, context))));
		return reduceToTaxPeriod(amount, globals, getCanton(context));
	}
}
