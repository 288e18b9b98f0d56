package unnamed;

import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * A function that calculates through a calculation service of type T, looked up for the module
 * whose rules apply.
 */
public abstract class AbstractCalculation<T> extends BaseFunction {

	protected abstract Object calculate(CalculationContext context);

	@Override
	protected final Object evaluate(CalculationContext context) {
		return calculate(context);
	}

	/**
	 * The type of the calculation service; null for a function that uses none.
	 */
	protected Class<T> getResultClass() {
		return null;
	}

	protected Class<T> getResultType() {
		return getResultClass();
	}

	/**
	 * The calculation service of the type for the module whose rules apply; null without one.
	 */
	@SuppressWarnings("unchecked")
	protected T lookup(Class<?> type, CalculationContext context, IUtcTaxGlobalsCH globals) {
		return (T) getCalculator(type, context, globals);
	}

	protected IUtcRevenue getRevenue(int index, CalculationContext context) {
		return new UtcRevenueImpl(getInterface(index), context);
	}

	protected IUtcHealthCosts getHealthCosts(int index, CalculationContext context) {
		return getInterface(index).view(IUtcHealthCosts.class, context);
	}
}
