/*
 * Computes the general transport limit as jobTransportLimit from the globals alone. calculate
 * resolves a TransportCalculator through getCalculator and calls it with
 * TransportCalcType.TRANSPORT_LIMIT. It passes null for both the revenue and the expenses.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class JobTransportLimit extends JobCalculator<TransportCalculator> {
	private static final Logger LOGGER = Logger.getLogger(JobTransportLimit.class.getName());

	public static String NAME = "jobTransportLimit";

	@Override
	protected Class<TransportCalculator> getType() {
		return TransportCalculator.class;
	}

	@Override
	protected int getMaxArgs() {
		return 2;
	}

	@Override
	protected int getMinArgs() {
		// Only the globals argument is required. The canton code is the optional second argument.
		return 1;
	}

	@Override
	public String getUsage() {
		return getName() + "(globalsInterface [, cantonCode])";
	}

	@Override
	protected final Object calculate(CalculationContext ctx) {
		// Obtain calculation parameters
		IUtcTaxGlobalsCH calcGlobals = getGlobals(ctx);

		// Calculate
        TransportCalculator transportCalc = getCalculator(getType(), ctx, calcGlobals);
        if (transportCalc != null) {
            // The revenue and expense parameters are passed as null because this calculation reads
            // no such arguments.
            return transportCalc.calculate(TransportCalcType.TRANSPORT_LIMIT, calcGlobals, null, null);
        }
        return null;
	}

	@Override
	public String getName() {
		return NAME;
	}
}
