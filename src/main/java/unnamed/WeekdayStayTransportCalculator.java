/*
 * Adds the context's weekday-stay amount to the standard transport sum before it is capped at the
 * transport limit. It also marks WeekdayStayTransportEffective as a required input.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class WeekdayStayTransportCalculator extends DefaultTransportTax {

	public WeekdayStayTransportCalculator(ITaxRegistry registry,
			ServiceConfig config) {
		super(registry, config);
	}

	@Override
	protected BigDecimal calculateStandard(
			IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue,
			CalcContext2 context) {
		// Uses the same four terms as the base calculateStandard plus weekdayStayAmount. Parts
		// summing to 2000 plus a stay amount of 800 give 2800, which is then capped by the limit.
		return DecimalMath.minStrict(
				DecimalMath.add(
					DecimalMath.add(
							DecimalMath.add(DecimalMath.add(context.standardBase(), 
								context.standardExpenses()),
					context.standardAdditional()), 
					context.standardDeduction()),
					context.weekdayStayAmount()), 
				getTransportLimit(globals)
			);
	}

	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof CalcFactorId) {
			switch (((CalcFactorId)id)) {
				// Other ids fall to DefaultTransportTax.requires, which returns false for unlisted
				// CalcFactorId values.
				case WeekdayStayTransportEffective: return true;
			}
		}
		return super.requires(id);
	}
	
}
