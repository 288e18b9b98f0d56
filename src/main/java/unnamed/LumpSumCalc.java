/*
 * Declares a tax calculation service configured by ServiceConfig that computes one BigDecimal
 * amount from the tax globals, personal revenue and a job-expense context.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

/**
 * Job-expense service for the lump-sum deduction.
 */
public interface LumpSumCalc extends TaxCalcService<ServiceConfig> {

	BigDecimal calculate(IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcContext2 jobExpenses);
}
