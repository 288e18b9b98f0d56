package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;
import java.util.Set;

/**
 * The contribution rates of the social insurances and the gross income up to which contributions
 * are due, as a module's social deductions take them. null when not known.
 */
public interface TaxRateTable extends TaxCalcService<CalculatorSettings> {

	/**
	 * The sum of the contribution rates of the insurances.
	 */
	BigDecimal rateFor(Set<InsuranceType> types);

	/**
	 * The maximum gross income for the tax period of the globals.
	 */
	BigDecimal getMaxGrossIncome(InsuranceType type, IUtcTaxGlobalsCH globals);

	/**
	 * The maximum gross income for a whole year.
	 */
	BigDecimal getMaxGrossIncomePerAnnum(InsuranceType type, IUtcTaxGlobalsCH globals);
}
