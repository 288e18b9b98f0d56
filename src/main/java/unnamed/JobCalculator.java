package unnamed;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.UtcServiceTopic;

/**
 * A job-expense function: hands the globals, the revenue and the job expenses of a person to the
 * job-expense service of type T of the module whose rules apply.
 */
public abstract class JobCalculator<T> extends BaseFunction {

	protected abstract Class<T> getType();

	protected abstract Object calculate(CalculationContext context);

	@Override
	protected final Object evaluate(CalculationContext context) {
		return calculate(context);
	}

	/** The job-expense services: where the tax data lacks a figure they need, the function reports it. */
	@Override
	protected UtcServiceTopic getTopic() {
		return UtcServiceTopic.JobExpenses;
	}

	protected IUtcPersonalRevenue getRevenue(int index, CalculationContext context) {
		return new UtcPersonalRevenueImpl(getInterface(index), context);
	}

	protected CalcContext2 getJobExpenses(int index, CalculationContext context) {
		return getInterface(index).view(CalcContext2.class, context);
	}
}
