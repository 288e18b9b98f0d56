package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Insurance premiums are deducted up to the module's maximum for a couple or a single person plus
 * its maximum for each child, reduced to the tax period.
 */
public class HealthInsuranceCalculator extends BaseTaxCalculator<CalculatorSettings> implements HealthInsuranceService {

	public HealthInsuranceCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}

	@Override
	public boolean requires(IUtcId id) {
		return id instanceof IUtcTaxGlobalsCH.GlobalsId;
	}

	@Override
	public BigDecimal maxDeduction(IUtcTaxGlobalsCH globals, int children) {
		CalculatorSettings settings = getServiceConfig();
		BigDecimal max = settings.insuranceDeduction(globals.isCouple());
		if (children > 0) {
			max = DecimalMath.add(max, DecimalMath.multiply2(settings.insuranceDeductionPerChild(), BigDecimal.valueOf(children)));
		}
		return reduceByTaxDays(globals, max);
	}

	@Override
	public BigDecimal deduction(IUtcTaxGlobalsCH globals, BigDecimal premiums, int children) {
		if (premiums == null || premiums.signum() <= 0) {
			return null;
		}
		return DecimalMath.minStrict(premiums, maxDeduction(globals, children));
	}
}
