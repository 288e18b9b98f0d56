/*
 * Replaces the car amount with a band-by-band sum over the configured car tariff bands. The car
 * rate becomes that sum divided by the distance, and the bike limit is scaled by the main activity
 * factor. calculateCarRate calls calculateCar, so both read the same bands and distance.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ActivityFactorCarRateCalculator extends DefaultTransportTax {

	public ActivityFactorCarRateCalculator(ITaxRegistry registry,
			ServiceConfig config) {
		super(registry, config);
	}

	@Override
	protected BigDecimal calculateCar(IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		BigDecimal distance = context.carDistance();
		CarTariffBand[] tiers = getServiceConfig().transportCar();
		BigDecimal result = null;
		// longValue truncates, so a distance below 1 (for example 0.5) counts as none and the
		// method returns null. An empty band array also gives null.
		if (distance != null && distance.longValue() > 0) {
			BigDecimal distanceLeft = distance;
			for (CarTariffBand tier : tiers) {
				result = 
						DecimalMath.add(result,
								DecimalMath.multiply2(
										DecimalMath.minStrict(distanceLeft, tier.getDistance()), 
										tier.getPrice()));
		
				// An open-ended band, or one that holds all the remaining distance, ends the sum;
				// otherwise its distance is taken off and the next band is charged. With bands of
				// 10 at 0.70 and 100 at 0.50, a distance of 25 gives 7.00 plus 7.50, which is
				// 14.50. If every bounded band is used up, the loop ends and the sum over all
				// bands is returned.
				if (tier.getDistance() == null || DecimalMath.compareNullable(distanceLeft, tier.getDistance()) <= 0)
					return result;
				
				distanceLeft = DecimalMath.subtract(distanceLeft, tier.getDistance());
			}
			
		}
		return result;
	}		
	
	@Override
	protected BigDecimal calculateCarRate(IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcContext2 context) {
		BigDecimal distance = context.carDistance();
		BigDecimal total = calculateCar(globals, revenue, context);
		
		BigDecimal result = null;
		// This is the average price per unit of distance: 14.50 over 25 gives 0.58. A sub-unit
		// distance returns null here too.
		if (distance != null && distance.longValue() > 0)
			result = DecimalMath.divide(total, distance);
		return result;
	}	

	@Override
	protected BigDecimal calculateBikeLimit(IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		// The factor multiplies the limit the base class has already passed through
		// reduceByTaxDays. A null factor leaves the limit unchanged.
		BigDecimal result = super.calculateBikeLimit(globals, revenue, context);
		if (context.getActivityFactorMain() != null)
			result = DecimalMath.multiply2(result, context.getActivityFactorMain());
		return result;
	}
	
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof CalcFactorId) {
			switch (((CalcFactorId)id)) {
			case ActivityFactorMain:
				return true;
			}
		}
		return super.requires(id);
	}	
	
}
