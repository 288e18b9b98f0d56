package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * The health costs deducted: disease and accident costs above the module's retention, and the costs of a handicap in full.
 * <pre>
 * healthDeduction(globalsIntf, revenueIntf, healthCostsIntf, handicapCosts [, cantonCode])
 * </pre>
 */
public class HealthDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "healthDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, revenueIntf, healthCostsIntf, handicapCosts [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 4;
	}

	@Override
	protected int getMaxArgs() {
		return 5;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		IUtcTaxGlobalsCH globals = getGlobals(context);
		BigDecimal handicap = getAmount(3, context);
		BigDecimal deduction = handicap != null && handicap.signum() > 0 ? handicap : null;
		DeductionService service = getCalculator(DeductionService.class, context, globals);
		if (service != null) {
			deduction = DecimalMath.add(deduction, service.calculateDeduction(EnumSet.of(DeductionType2.DiseaseAndAccident), globals,
					getRevenue(1, context), getHealthCosts(2, context), DeductionVariant.Default));
		}
		return deduction;
	}
}
