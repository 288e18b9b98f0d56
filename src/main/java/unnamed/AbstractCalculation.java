package unnamed;

import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;
import java.util.Collection;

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

	/**
	 * The amount of a parameter; the sum of the amounts when it reads a list; null without any.
	 */
	protected BigDecimal getAmount(int index, CalculationContext context) {
		Object value = getParam(index).evaluate(context);
		if (value instanceof Collection) {
			BigDecimal sum = null;
			for (Object element : (Collection<?>) value) {
				sum = DecimalMath.add(sum, UtcCalcObject.toDecimal(element));
			}
			return sum;
		}
		return UtcCalcObject.toDecimal(value);
	}

	/**
	 * The number a parameter gives: of a list, the entries that are set (not null, false or zero);
	 * of an amount, its whole part.
	 */
	protected int getCount(int index, CalculationContext context) {
		Object value = getParam(index).evaluate(context);
		if (value instanceof Collection) {
			int count = 0;
			for (Object element : (Collection<?>) value) {
				if (element != null && !Boolean.FALSE.equals(element)
						&& !(element instanceof Number && UtcCalcObject.toDecimal(element).signum() == 0)) {
					count++;
				}
			}
			return count;
		}
		BigDecimal number = UtcCalcObject.toDecimal(value);
		return number != null ? number.intValue() : 0;
	}

	/**
	 * The children of the list the parameter refers to, one record for each element.
	 */
	protected ChildRecord[] getChildren(int index, CalculationContext context) {
		UtcCalcContext children = getInterface(index);
		ChildRecord[] records = new ChildRecord[children.size(context)];
		for (int i = 0; i < records.length; i++) {
			records[i] = children.view(ChildRecord.class, context, i);
		}
		return records;
	}

	/**
	 * The settings of the module whose rules apply, as its calculation service of the given type
	 * holds them; null when the module has no such service.
	 */
	protected CalculatorSettings getSettings(Class<? extends TaxCalcService<CalculatorSettings>> type, CalculationContext context,
			IUtcTaxGlobalsCH globals) {
		TaxCalcService<CalculatorSettings> service = getCalculator(type, context, globals);
		return service != null ? service.getServiceConfig() : null;
	}

	/**
	 * The canton given as the optional last parameter; null without one.
	 */
	protected String getCanton(CalculationContext context) {
		if (getMaxArgs() > getMinArgs() && getArgCount() == getMaxArgs()) {
			Object canton = getParam(getArgCount() - 1).evaluate(context);
			return canton instanceof String ? (String) canton : null;
		}
		return null;
	}
}
