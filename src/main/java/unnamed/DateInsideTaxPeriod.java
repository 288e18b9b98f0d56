package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Whether a date lies in the tax period, its first and last day included (without a period: in the tax year); null without a date.
 * <pre>
 * dateInsideTaxPeriod(globalsIntf, date [, cantonCode])
 * </pre>
 */
public class DateInsideTaxPeriod extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "dateInsideTaxPeriod";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, date [, cantonCode])";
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
		Object value = getParam(1).evaluate(context);
		if (!(value instanceof Date)) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		Date from = globals.getPeriodFrom() != null ? globals.getPeriodFrom() : new GregorianCalendar(globals.getTaxYear(), Calendar.JANUARY, 1).getTime();
		Date to = globals.getPeriodTo() != null ? globals.getPeriodTo() : new GregorianCalendar(globals.getTaxYear(), Calendar.DECEMBER, 31).getTime();
		Date date = (Date) value;
		return Boolean.valueOf(!date.before(from) && !date.after(to));
	}
}
