/*
 * Charges car distance band by band over the configured car tariff bands, and returns as the car
 * rate the price of the band where the distance ends. It also scales the bike limit by the main
 * activity factor. calculateCar and calculateCarRate walk the bands the same way but do not call
 * each other, so a change to the walk must be made in both. ActivityFactorMain is added to the
 * base class's required ids.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ActivityFactorTieredCarCalculator extends DefaultTransportTax {

	public ActivityFactorTieredCarCalculator(ITaxRegistry registry,
			ServiceConfig config) {
		super(registry, config);
	}

	@Override
	protected BigDecimal calculateCar(IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		BigDecimal distance = context.carDistance();
		CarTariffBand[] tiers = getServiceConfig().transportCar();
		BigDecimal result = null;
		// A null distance, a distance whose whole-number part is zero or less, or an empty band
		// array gives null.
		if (distance != null && distance.longValue() > 0) {
			BigDecimal distanceLeft = distance;
			for (CarTariffBand tier : tiers) {
				result = 
						DecimalMath.add(result,
								DecimalMath.multiply2(
										DecimalMath.minStrict(distanceLeft, tier.getDistance()), 
										tier.getPrice()));
		
				// The walk stops at an open-ended band, or once the remainder fits in the band.
				// Bands of 10 at 0.70 and 100 at 0.50 over 25 charge 7.00 and 7.50, for 14.50.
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
			// Only the price is kept, not a sum: for 25 over bands of 10 and 100 the rate is the
			// second band's price, 0.50. Past the last band, that band's price is returned.
			for (CarTariffBand tier : tiers) {				
				result = tier.getPrice();
		
				if (tier.getDistance() == null || DecimalMath.compareNullable(distanceLeft, tier.getDistance()) <= 0)
					return result;
				
				distanceLeft = DecimalMath.subtract(distanceLeft, tier.getDistance());
			}
			
		}
		return result;
	}	

	@Override
	protected BigDecimal calculateBikeLimit(IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		// A null factor returns the inherited, tax-day-reduced limit as is.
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
