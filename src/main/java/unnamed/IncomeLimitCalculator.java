package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * A child counts in full while its own income stays below the limit of the module, or of the
 * canton whose alternate settings apply to the globals' module type.
 */
public class IncomeLimitCalculator extends BaseTaxCalculator<CalculatorSettings> implements IncomeLimitService {

	public IncomeLimitCalculator(ITaxRegistry registry, CalculatorSettings settings) {
		super(registry, settings);
	}

	@Override
	public boolean requires(IUtcId id) {
		return id == IUtcTaxGlobalsCH.GlobalsId.ModuleType || id == ChildCalcId.Income;
	}

	@Override
	public BigDecimal incomeFactor(IUtcTaxGlobalsCH globals, ChildRecord child) {
		return hasRelevantOwnIncome(globals, child) ? null : FULL_FACTOR;
	}
}
