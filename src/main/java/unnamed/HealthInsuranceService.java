package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

/**
 * The deduction of a module for insurance premiums, up to a maximum for the household.
 */
public interface HealthInsuranceService extends TaxCalcService<CalculatorSettings> {

	/**
	 * The most that the premiums of a couple or single person with the given number of children are
	 * deducted with, for the tax period.
	 */
	BigDecimal maxDeduction(IUtcTaxGlobalsCH globals, int children);

	/**
	 * The premiums paid, up to the maximum deduction; null without premiums.
	 */
	BigDecimal deduction(IUtcTaxGlobalsCH globals, BigDecimal premiums, int children);
}
