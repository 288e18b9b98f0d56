/*
 * Turns a CateringRateSpec into a catering deduction and its limit. Both use the spec's cap after
 * the inherited applyTaxDayReduction, so the amount and the limit stay consistent.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public abstract class CateringTaxCalculator extends AbstractTaxDaysService {
	public CateringTaxCalculator(ITaxRegistry taxRepository, ServiceConfig serviceConfig) {
		super(taxRepository, serviceConfig);
	}

	BigDecimal calcCateringAmount(CateringRateSpec vppc, IUtcTaxGlobalsCH gt, CalcContext2 context, BigDecimal taxDaysAsMonths, BigDecimal limit) {
		// Passes DecimalMath.minStrict two values: the effective daily amount times
		// taxDaysAsMonths (e.g. 16 times 10 gives 160), and the reduced cap.
		return DecimalMath.minStrict(DecimalMath.multiply2(taxDaysAsMonths, vppc.getEffectiveAmount()), 
				applyTaxDayReduction(gt, context, vppc.getMaxAmount()));
	}

	BigDecimal calcCateringLimit(CateringRateSpec vppc, IUtcTaxGlobalsCH gt, CalcContext2 context) {
		return applyTaxDayReduction(gt, context, vppc.getMaxAmount());
	}

	BigDecimal cateringRate(CateringRateSpec vppmc, IUtcTaxGlobalsCH gt) {
		// Returns the effective amount precomputed by the spec; gt plays no part.
		return vppmc.getEffectiveAmount();
	}
}
