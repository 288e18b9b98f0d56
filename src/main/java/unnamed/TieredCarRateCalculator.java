/*
 * Computes the car amount as a band-by-band sum over the configured car tariff bands. The car rate
 * is that sum divided by the car distance, an average over all bands touched. calculateCarRate
 * goes through calculateCar, so an override of calculateCar also changes the rate.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class TieredCarRateCalculator extends DefaultTransportTax {

	public TieredCarRateCalculator(ITaxRegistry registry, ServiceConfig config) {
		super(registry, config);
	}

	@Override
	protected BigDecimal calculateCar(IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		BigDecimal distance = context.carDistance();
		CarTariffBand[] tiers = getServiceConfig().transportCar();
		BigDecimal result = null;
		if (distance != null && distance.longValue() > 0) {
			BigDecimal distanceLeft = distance;
			for (CarTariffBand tier : tiers) {
				result = 
						DecimalMath.add(result,
								DecimalMath.multiply2(
										DecimalMath.minStrict(distanceLeft, tier.getDistance()), 
										tier.getPrice()));
		
				// The walk stops when a band is open-ended or holds the remainder. Bands of 10 at
				// 0.70 and 100 at 0.50 over 25 sum to 14.50.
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
		// 14.50 over 25 gives 0.58. When the distance is null or below 1, the rate is null without
		// any division.
		BigDecimal total = calculateCar(globals, revenue, context);
		
		BigDecimal result = null;
		if (distance != null && distance.longValue() > 0)
			result = DecimalMath.divide(total, distance);
		return result;
	}		
	
}
