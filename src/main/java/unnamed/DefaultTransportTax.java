/*
 * Holds the base rule for each transport deduction type. Bike and motor-vehicle limits pass
 * through reduceByTaxDays, and car and motorbike amounts combine context distances and prices with
 * the configured tariff bands. Standard and public amounts are capped by configured limits. Inputs
 * come from CalcContext2 and the ServiceConfig given to the constructor, and requires lists the
 * CalcFactorId inputs these rules read.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Computes transport deduction amounts by type. Subclasses override single steps, and
 * calculate and calculateBike dispatch through those overrides.
 */
public class DefaultTransportTax extends AbstractBracketService implements TransportCalculator  {

	public DefaultTransportTax(ITaxRegistry registry,
			ServiceConfig config) {
		super(registry, config);
	}

	@Override
	public BigDecimal calculate(TransportCalcType type,
			IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue, CalcContext2 context) {
		// Each type is routed to one protected step, but steps call each other: BIKE uses the bike
		// limit, MOTOR_VEHICLE the vehicle limit, and STANDARD the transport limit. An override
		// can therefore change more than one type.
		switch (type) {
		case BIKE_LIMIT:
			return calculateBikeLimit(globals, revenue, context);
		case BIKE:
			return calculateBike(globals, revenue, context);			
		case CAR:
			return calculateCar(globals, revenue, context);			
		case CAR_RATE:
			return calculateCarRate(globals, revenue, context);		
		case MOTORBIKE:
			return calculateMotorbike(globals, revenue, context);			
		case MOTORBIKE_RATE:
			return calculateMotorbikeRate(globals, revenue, context);			
		case PUBLIC_EFFECTIVE:
			return calculatePublicEffective(globals, revenue, context);	
		case MOTOR_VEHICLE:
			return calculateMotorVehicle(globals, revenue, context);
		case MOTOR_VEHICLE_LIMIT:
			return calculateMotorVehicleLimit(globals, revenue, context);		
		case STANDARD:
			return calculateStandard(globals, revenue, context);
		case TRANSPORT_LIMIT:
			return getTransportLimit(globals);	
		}
		// A type value without a case above yields null.
		return null;
	}	
	
	protected BigDecimal calculateBikeLimit( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		return reduceByTaxDays(globals, 
				lastTierFirstValue(globals, getServiceConfig().transportBike()));
	}

	protected BigDecimal calculateBikePerDay( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		BigDecimal bikeLimit = lastTierFirstValue(globals, getServiceConfig().transportBike());
		// Spreads the bike tier value over the context's transport days, or over the configured
		// workday count when the context gives none. Unlike calculateBikeLimit, this value is not
		// passed through reduceByTaxDays.
		if (context.transportDays() != null)
			return DecimalMath.divide(bikeLimit, context.transportDays());
		else
			return DecimalMath.divide(bikeLimit, getServiceConfig().getWorkdays());
	}

	protected BigDecimal calculateMotorVehicleLimit( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		return reduceByTaxDays(globals, 
				getServiceConfig().transportMotorVehicleLimit());
	}

	protected BigDecimal getTransportLimit(IUtcTaxGlobalsCH globals) {
		return getServiceConfig().transportLimit();				
	}
	
	protected BigDecimal calculateBike( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {		
			// A used bike with no share gets the full limit. With a share, the per-day amount
			// times the share is capped by the limit, so a per-day value of 3 and a share of 100
			// give 300 unless the limit is lower. An unused bike gives null.
			if (context.isBikeUsed()) {				
				if (context.bikeUsedShare() != null) {
					BigDecimal perDay = calculateBikePerDay(globals, revenue, context);
					BigDecimal limit = calculateBikeLimit(globals, revenue, context);
					return DecimalMath.minStrict(DecimalMath.multiply2(perDay, context.bikeUsedShare()), limit);
				} else
					return calculateBikeLimit(globals, revenue, context);
			}
			return null;
	}

	protected BigDecimal calculateCar( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		// Compares, through maxOrNonNull, the distance times the context's own car price against
		// the tiered amount from the configured car bands.
		return DecimalMath.maxOrNonNull(
				DecimalMath.multiply2(context.carDistance(), context.carPrice()),
				calculateTierAmount(globals, getServiceConfig().transportCar(),
						context.carDistance())
		);
	}

	protected BigDecimal calculateCarRate( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		// The base rate is a single tier lookup on the car distance. The tiered subclasses replace
		// this with their own band walks.
		return findTierFirstValue(globals, getServiceConfig().transportCar(),
				context.carDistance());
	}	
	
	protected BigDecimal calculateMotorbike( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		return DecimalMath.multiply2(context.motorbikeDistance(), context.motorbikePrice());
	}

	protected BigDecimal calculateMotorbikeRate( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		return findTierFirstValue(globals, getServiceConfig().transportMotorbike(),
				context.motorbikeDistance());
	}

	protected BigDecimal calculateMotorVehicle( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		return DecimalMath.minStrict(
					DecimalMath.add(context.motorVehicleCost(), 
							context.motorVehicleExpenses()),
					calculateMotorVehicleLimit(globals, revenue, context));
	}
	
	protected BigDecimal calculatePublicEffective( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		BigDecimal result = context.publicEffectiveBase();
		// With no public base the result stays null; there is no fallback to the tier value.
		if (result != null) 
			result = DecimalMath.minStrict(result, 
					 lastTierFirstValue(globals, getServiceConfig().transportPublic()));		
		return result;
		
	}
	
	protected BigDecimal calculateStandard( 
			IUtcTaxGlobalsCH globals,
			IUtcPersonalRevenue revenue, CalcContext2 context) {
		// Adds the four standard parts and caps the sum at the transport limit.
		// WeekdayStayTransportCalculator repeats this sum with one more term, so a change here
		// must be mirrored there.
		return DecimalMath.minStrict(
				DecimalMath.add(
						DecimalMath.add(
								DecimalMath.add(context.standardBase(), 
										context.standardExpenses()),
								context.standardAdditional()), 
						context.standardDeduction()), 
				getTransportLimit(globals)
		);
	}
	
	@Override
	public boolean requires(IUtcId id) {
		// For CalcFactorId ids the answer is decided here: any value not listed returns false
		// without reaching super.requires. Only other id types go to the parent. Subclasses add
		// their own ids before delegating to this method.
		if (id instanceof CalcFactorId) {
			switch (((CalcFactorId)id)) {		
			case TransportPublicEffective:				
			case TransportPublicExpenses:
			case TransportBikeUsed:				
			case TransportBike:
			case TransportCar:
			case TransportDistanceCar:
			case TransportDistanceMotorbike:
			case TransportMotorbike:
			case TransportMotorVehicle:
			case TransportCompanyMotorVehicle:
			case TransportPriceCar:
			case TransportPriceMotorbike:
				return true;
			default:
				return false;
			}
		}
		return super.requires(id);
	}	
	
}
