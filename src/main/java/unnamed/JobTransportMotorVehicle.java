/*
 * Computes the motor-vehicle transport deduction as jobTransportMotorVehicle. It reads the
 * globals, the revenue and the job expenses from the context and looks up a TransportCalculator
 * through getCalculator. It then calls it with TransportCalcType.MOTOR_VEHICLE.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class JobTransportMotorVehicle extends JobCalculator<TransportCalculator> {
	private static final Logger LOGGER = Logger.getLogger(JobTransportMotorVehicle.class.getName());

	public static String NAME = "jobTransportMotorVehicle";

	@Override
	protected Class<TransportCalculator> getType() {
		return TransportCalculator.class;
	}

	@Override
	protected int getMaxArgs() {
		return 4;
	}

	@Override
	protected int getMinArgs() {
		// Three arguments are mandatory. The canton code may follow as a fourth.
		return 3;
	}

	@Override
	public String getUsage() {
		return getName() + "(globalsInterface, revenueInterface, jobExpensesInterface [, cantonCode])";
	}

	@Override
	protected final Object calculate(CalculationContext ctx) {
		// Obtain calculation parameters
		IUtcTaxGlobalsCH calcGlobals = getGlobals(ctx);
		// Revenue is read from argument 1 and job expenses from argument 2.
		IUtcPersonalRevenue calcRevenue = getRevenue(1, ctx);
        CalcContext2 calcExpenses = getJobExpenses(2, ctx);

        // Calculate
        TransportCalculator transportCalc = getCalculator(getType(), ctx, calcGlobals);
        // Null is returned when no TransportCalculator is available.
        if (transportCalc != null) {
            return transportCalc.calculate(TransportCalcType.MOTOR_VEHICLE, calcGlobals, calcRevenue, calcExpenses);
        }
        return null;
	}

	@Override
	public String getName() {
		return NAME;
	}
}
