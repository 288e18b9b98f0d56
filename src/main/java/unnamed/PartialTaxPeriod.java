package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Whether the tax period is shorter than its calendar year: it starts after the first or ends before the last day of the year.
 */
public class PartialTaxPeriod extends AbstractRule {

	private static final RuleArgument FROM = new RuleArgument("from", ArgumentNature.INPUT, false);

	private static final RuleArgument TO = new RuleArgument("to", ArgumentNature.INPUT, false);

	private static final RuleArgument PARTIAL = new RuleArgument("partial", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		Date from = getDate(calc, FROM);
		Date to = getDate(calc, TO);
		boolean partial = false;
		if (from != null && to != null) {
			Calendar start = Calendar.getInstance();
			start.setTime(from);
			Calendar end = Calendar.getInstance();
			end.setTime(to);
			partial = start.get(Calendar.DAY_OF_YEAR) > 1 || end.get(Calendar.DAY_OF_YEAR) < end.getActualMaximum(Calendar.DAY_OF_YEAR)
					|| start.get(Calendar.YEAR) != end.get(Calendar.YEAR);
		}
		setValue(calc, PARTIAL, Boolean.valueOf(partial));
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, FROM, TO, PARTIAL);
	}
}
