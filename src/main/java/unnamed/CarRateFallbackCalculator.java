/*
 * Computes the car rate as the banded cost of the car distance divided by that distance. When
 * there is no positive whole distance, it falls back to the first band's price. The car amount
 * itself stays as in DefaultTransportTax.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class CarRateFallbackCalculator extends DefaultTransportTax {

	public CarRateFallbackCalculator(ITaxRegistry registry,
			ServiceConfig config) {
		super(registry, config);
	}
	
	@Override
	protected BigDecimal calculateCarRate(IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcContext2 context) {
		BigDecimal distance = context.carDistance();
		CarTariffBand[] tiers = getServiceConfig().transportCar();
		if (distance != null && distance.longValue() > 0) {
			BigDecimal result = null;
			BigDecimal distanceLeft = distance;
			for (CarTariffBand tier : tiers) {
				BigDecimal ownRate = tier.getPrice();
				result = 
						DecimalMath.add(result,
								DecimalMath.multiply2(
										DecimalMath.minStrict(distanceLeft, tier.getDistance()), 
										ownRate));				
				// This uses break rather than return, so the division below runs on the partial
				// sum. Bands of 10 at 0.70 and 100 at 0.50 over 25 give 14.50 / 25 = 0.58.
				if (tier.getDistance() == null 
					|| DecimalMath.compareNullable(distanceLeft, tier.getDistance()) <= 0)
					break;				
				distanceLeft = DecimalMath.subtract(distanceLeft, tier.getDistance());
			}
			
			return DecimalMath.divide(result, distance);
		}
		// Reached for a null distance or one whose whole part is zero or less. The band array must
		// then hold at least one band.
		return tiers[0].getPrice();		
	}	
	
}
