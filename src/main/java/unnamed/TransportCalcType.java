package unnamed;

/**
 * The transport amount a {@link TransportCalculator} is asked for.
 */
public enum TransportCalcType {
	BIKE, BIKE_LIMIT, CAR, CAR_RATE, MOTORBIKE, MOTORBIKE_RATE, MOTOR_VEHICLE, MOTOR_VEHICLE_LIMIT,
	PUBLIC_EFFECTIVE, STANDARD, TRANSPORT_LIMIT
}
