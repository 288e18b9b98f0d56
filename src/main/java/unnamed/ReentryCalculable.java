package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

/**
 * Job-expense service for the costs of re-entry into work.
 */
public interface ReentryCalculable extends TaxCalcService<ServiceConfig> {

	BigDecimal calculate(ReentryType kind, IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcContext2 jobExpenses);
}
