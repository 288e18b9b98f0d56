/*
 * Replaces the car amount with a band-by-band sum over the configured car tariff bands, and the
 * car rate with the price of the band in which the car distance ends. Both methods repeat the same
 * walk, taking each band's distance off the remainder, so their stopping rule must stay identical.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class TieredCarCalculator extends DefaultTransportTax {

	public TieredCarCalculator(ITaxRegistry registry, ServiceConfig config) {
		super(registry, config);
	}

	@Override
	protected BigDecimal calculateCar(IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		BigDecimal distance = context.carDistance();
		CarTariffBand[] tiers = getServiceConfig().transportCar();
		BigDecimal result = null;
		// A null distance, a whole-number part of zero or less (0.5 truncates to 0), or an empty
		// band array leaves the result null.
		if (distance != null && distance.longValue() > 0) {
			BigDecimal distanceLeft = distance;
			for (CarTariffBand tier : tiers) {
				result = 
						DecimalMath.add(result,
								DecimalMath.multiply2(
										DecimalMath.minStrict(distanceLeft, tier.getDistance()), 
										tier.getPrice()));
		
				// With bands of 10 at 0.70 and 100 at 0.50, a distance of 25 charges 10 × 0.70,
				// then 15 × 0.50, and stops at the second band with 14.50. Beyond the last bounded
				// band, the full sum is returned.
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
		CarTariffBand[] tiers = getServiceConfig().transportCar();
		
		BigDecimal result = null;
		if (distance != null && distance.longValue() > 0) {
			BigDecimal distanceLeft = distance;
			for (CarTariffBand tier : tiers) {				
				// For the same 25 the rate is 0.50, the second band's price. Earlier prices are
				// overwritten, not averaged.
				result = tier.getPrice();
		
				if (tier.getDistance() == null || DecimalMath.compareNullable(distanceLeft, tier.getDistance()) <= 0)
					return result;
				
				distanceLeft = DecimalMath.subtract(distanceLeft, tier.getDistance());
			}
			
		}
		return result;
	}	
	
}
