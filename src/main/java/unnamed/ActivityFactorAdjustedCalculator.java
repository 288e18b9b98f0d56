/*
 * Scales the amount from the inherited applyActivityFactor step by the context's main activity
 * factor, and adds ActivityFactorMain to the required inputs. With no factor in the context, the
 * inherited amount is returned unchanged.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ActivityFactorAdjustedCalculator extends TransportCalcBase 		
		implements TransportActivityAware {

	public ActivityFactorAdjustedCalculator(ITaxRegistry registry,
			ServiceConfig config) {
		super(registry, config);
	}
	
	@Override
	public boolean requires(IUtcId id) {
		// Only ActivityFactorMain is answered here. Every other id, including other CalcFactorId
		// values, is answered by TransportCalcBase.
		if (id instanceof CalcFactorId) {
			switch (((CalcFactorId)id)) {
			case ActivityFactorMain:
				return true;
			}
		}
		return super.requires(id);
	}	
	
	@Override
	protected BigDecimal applyActivityFactor(IUtcTaxGlobalsCH globals,
			CalcContext2 context, BigDecimal amount) {
		BigDecimal result = super.applyActivityFactor(globals, context, amount);
		if (context.getActivityFactorMain() != null)
			result = DecimalMath.multiply2(result, context.getActivityFactorMain());
		return result;
	}

}
