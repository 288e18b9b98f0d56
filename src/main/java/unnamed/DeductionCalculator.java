/*
 * Computes the disease and accident deduction from the module's settings. The retention is the
 * revenue's retention base times the variant's rate, and the deduction is the costs above that
 * retention. Only the retention base is asked of the registry through requires.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Disease and accident costs are deducted where they exceed the retention, the module's share
 * (by variant) of the retention base of the revenue.
 */
public class DeductionCalculator extends BaseTaxCalculator<CalculatorSettings> implements DeductionService {

	public DeductionCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}

	@Override
	public boolean requires(IUtcId id) {
		return id == IUtcRevenue.RevenueId.DiseaseAndAccidentRetentionBase;
	}

	@Override
	public BigDecimal calculateRetention(IUtcRevenue revenue, DeductionVariant variant) {
		BigDecimal base = revenue.getDiseaseAndAccidentRetentionBase();
		if (base == null) {
			return null;
		}
		// A negative base counts as zero: a base of 80000 at a rate of 0.05 gives a retention of
		// 4000.
		return DecimalMath.multiply2(base.max(BigDecimal.ZERO), getServiceConfig().diseaseAndAccidentRetentionRate(variant));
	}

	@Override
	public BigDecimal calculateDeduction(Set<DeductionType2> types, IUtcTaxGlobalsCH globals, IUtcRevenue revenue,
			IUtcHealthCosts healthCosts, DeductionVariant variant) {
		// Costs count only when the types include DiseaseAndAccident; otherwise, and for zero or
		// negative costs, the result is null.
		BigDecimal costs = types.contains(DeductionType2.DiseaseAndAccident) ? healthCosts.getDiseaseAndAccidentCosts() : null;
		if (costs == null || costs.signum() <= 0) {
			return null;
		}
		// Costs of 6000 less a retention of 4000 give 2000; costs of 3000 give 0, not a negative
		// deduction.
		return DecimalMath.maxOrNonNull(DecimalMath.subtract(costs, calculateRetention(revenue, variant)), BigDecimal.ZERO);
	}
}
