/*
 * Declares the further-education service's single calculation, which picks an amount by kind from
 * the tax globals, the person's revenue and the job-expense context.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

/**
 * Job-expense service for the costs of further education.
 */
public interface QualificationCalc extends TaxCalcService<ServiceConfig> {

	BigDecimal calculate(LimitCalcMode kind, IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcContext2 jobExpenses);
}
