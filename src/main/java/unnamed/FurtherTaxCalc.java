/*
 * Declares a tax calculation service, configured by ServiceConfig, that computes an amount from a
 * calc mode, tax globals, personal revenue and a job-expense context.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

/**
 * Job-expense service for the further job expenses.
 */
public interface FurtherTaxCalc extends TaxCalcService<ServiceConfig> {

	BigDecimal calculate(CalcMode kind, IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcContext2 jobExpenses);
}
