package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

/**
 * Job-expense service for the catering costs and their day counts.
 */
public interface CateringService extends TaxCalcService<ServiceConfig> {

	BigDecimal calculate(CateringType kind, IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcContext2 jobExpenses);
}
