package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Adjusts transport amounts to the activity. The base adjustment is the tax-day reduction;
 * subclasses scale its result by their factors.
 */
public class TransportCalcBase extends AbstractTaxDaysService implements TransportActivityAware {

	public TransportCalcBase(ITaxRegistry registry, ServiceConfig config) {
		super(registry, config);
	}

	protected BigDecimal applyActivityFactor(IUtcTaxGlobalsCH globals, CalcContext2 context, BigDecimal amount) {
		return applyTaxDayReduction(globals, context, amount);
	}
}
