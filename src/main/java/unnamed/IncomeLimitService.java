package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;

/**
 * Whether a child's own income keeps it below the module's income limit: its factor, or null when
 * the income exceeds the limit.
 */
public interface IncomeLimitService extends TaxCalcService<CalculatorSettings> {

	BigDecimal incomeFactor(IUtcTaxGlobalsCH globals, ChildRecord child);
}
