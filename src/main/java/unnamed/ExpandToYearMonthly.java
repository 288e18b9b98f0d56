package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Calendar;

/**
 * An amount of the tax period extended to the whole year by months: amount * 12 / the months the period has begun in; unchanged for a whole year or without a period.
 * <pre>
 * expandToYearMonthly(globalsIntf, amount [, cantonCode])
 * </pre>
 */
public class ExpandToYearMonthly extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "expandToYearMonthly";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, amount [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 2;
	}

	@Override
	protected int getMaxArgs() {
		return 3;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		BigDecimal amount = getAmount(1, context);
		IUtcTaxGlobalsCH globals = getGlobals(context);
		if (amount == null || globals.getPeriodFrom() == null || globals.getPeriodTo() == null) {
			return amount;
		}
		Calendar from = Calendar.getInstance();
		from.setTime(globals.getPeriodFrom());
		Calendar to = Calendar.getInstance();
		to.setTime(globals.getPeriodTo());
		int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH) + 1;
		if (months <= 0 || months >= 12) {
			return amount;
		}
		return amount.multiply(BigDecimal.valueOf(12)).divide(BigDecimal.valueOf(months), MathContext.DECIMAL128);
	}
}
