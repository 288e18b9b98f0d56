/*
 * Declares a TaxCalcService, configured by ServiceConfig, whose implementations supply a single
 * calculate method.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

/**
 * Job-expense service for the association fees.
 */
public interface TaxCalc extends TaxCalcService<ServiceConfig> {

	/**
	 * Gives one BigDecimal amount from the service kind, tax globals, personal revenue and
	 * job-expense context.
	 */
	BigDecimal calculate(ServiceKind kind, IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcContext2 jobExpenses);
}
