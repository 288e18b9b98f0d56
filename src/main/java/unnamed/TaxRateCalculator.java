/*
 * Serves a module's social-insurance contribution rates and per-year maximum gross incomes from
 * its settings, and scales that maximum to the tax period through the globals' tax days.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.Set;

/**
 * The contribution rates and maximum gross incomes of the social insurances from the module's
 * settings.
 */
public class TaxRateCalculator extends BaseTaxCalculator<CalculatorSettings> implements TaxRateTable {

	public TaxRateCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}

	@Override
	public boolean requires(IUtcId id) {
		return id instanceof IUtcTaxGlobalsCH.GlobalsId;
	}

	@Override
	public BigDecimal rateFor(Set<InsuranceType> types) {
		// The sum starts as null, so an empty set of insurances yields null rather than zero; each
		// rate is folded in through DecimalMath.add.
		BigDecimal rate = null;
		for (InsuranceType type : types) {
			rate = DecimalMath.add(rate, getServiceConfig().contributionRate(type));
		}
		return rate;
	}

	@Override
	public BigDecimal getMaxGrossIncome(InsuranceType type, IUtcTaxGlobalsCH globals) {
		// Derived from the per-annum value, so overriding getMaxGrossIncomePerAnnum also changes
		// this result.
		return reduceByTaxDays(globals, getMaxGrossIncomePerAnnum(type, globals));
	}

	@Override
	public BigDecimal getMaxGrossIncomePerAnnum(InsuranceType type, IUtcTaxGlobalsCH globals) {
		return getServiceConfig().maxGrossIncome(type);
	}
}
