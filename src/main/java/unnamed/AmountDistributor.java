package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Distributes the total amount to the items of the array in proportion to their rates, written to relativeAmount.
 */
public class AmountDistributor extends AbstractRule {
	private static final Logger logger = Logger.getLogger(AmountDistributor.class.getName());

	@Override
	protected void process(CalcContext calcContext, CalculationContext ctx, Scoped event) {
		// get input data
		ListModel array = getList(AmountArgument.array);
		DataItem rate = array.getDataItem(AmountArgument.rate);
		DataItem amount = array.getDataItem(AmountArgument.amount);
		// calculate total values for weights and amounts
		int n = array.size(ctx);
		BigDecimal rateSum = null;
		BigDecimal amountSum = null;
		BigDecimal[] rates = new BigDecimal[n];
		BigDecimal[] amounts = new BigDecimal[n];
		BigDecimal[] relativeAmounts = new BigDecimal[n];
		for (int i = 0; i < n; i++) {
			CalculationContext itemCtx = array.itemContext(ctx, i);
			// Both values are read in their "exact" form and must be BigDecimal.
			BigDecimal ri = (BigDecimal) rate.getValue(itemCtx, "exact");
			BigDecimal ai = (BigDecimal) amount.getValue(itemCtx, "exact");
			rates[i] = ri;
			rateSum = DecimalMath.add(rateSum, ri);
			amounts[i] = ai;
			amountSum = DecimalMath.add(amountSum, ai);
		}
		// calculate relative amounts; without any weight they stay empty
		if (rateSum != null && DecimalMath.compareNullable(rateSum, BigDecimal.ZERO) != 0) {
			// distribute given amounts to positions based on their weights
			for (int i = 0; i < n; i++) {
				// relativeAmount = amountSum * rate / rateSum. For example, with amounts 100 and
				// 50 and rates 1 and 2, the second item gets 150*2/3 = 100.
				BigDecimal relAmount = DecimalMath.divide(DecimalMath.multiply2(amountSum, rates[i]), rateSum);
				relativeAmounts[i] = relAmount;
			}
		}
		// write relative amounts to positions if changed
		int changeCount = 0;
		// If rateSum is null or zero, every entry stays null and null is written, clearing earlier
		// results.
		boolean[] changed = new boolean[n];
		for (int i = 0; i < n; i++) {
			// set relativeAmount silently and remember whether it changed
			changed[i] = array.setValue(array.itemContext(ctx, i),
				AmountArgument.relativeAmount, relativeAmounts[i], ChangeSource.SILENT);
			if (changed[i]) {
				++changeCount;
			}
		}
		// Recalculate the changed values to trigger further processing.
		if (changeCount != 0) {
			for (int i = 0; i < n; i++) {
				if (changed[i]) {
					CalculationContext itemCtx = array.itemContext(ctx, i);
					// Only items whose value changed are recalculated, which triggers dependent
					// processing.
					array.getDataItem(AmountArgument.relativeAmount).publish(itemCtx);
				}
			}
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return AmountArgument.fromValue(name);
	}
}
