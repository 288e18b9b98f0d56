package unnamed;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * Splits the alimony received for a child in the year it comes of age: the months before its 18th birthday count as alimony for a minor, the months from it as alimony for an adult child; the day of coming of age is given too.
 */
public class AlimonyChildChanger extends AbstractRule {

	private static final RuleArgument BIRTHDATE = new RuleArgument("birthDate", ArgumentNature.INPUT, false);

	private static final RuleArgument TAXYEAR = new RuleArgument("taxYear", ArgumentNature.INPUT, false);

	private static final RuleArgument TOTAL = new RuleArgument("total", ArgumentNature.INPUT, false);

	private static final RuleArgument MINOR = new RuleArgument("minor", ArgumentNature.OUTPUT, false);

	private static final RuleArgument ADULT = new RuleArgument("adult", ArgumentNature.OUTPUT, false);

	private static final RuleArgument ADULTDATE = new RuleArgument("adultDate", ArgumentNature.OUTPUT, true);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		Date birth = getDate(calc, BIRTHDATE);
		BigDecimal year = getDecimal(calc, TAXYEAR);
		BigDecimal total = getDecimal(calc, TOTAL);
		if (birth == null || year == null) {
			return;
		}
		Calendar majority = Calendar.getInstance();
		majority.setTime(birth);
		majority.add(Calendar.YEAR, 18);
		int months = majority.get(Calendar.YEAR) < year.intValue() ? 0 : majority.get(Calendar.YEAR) > year.intValue() ? 12 : majority.get(Calendar.MONTH);
		BigDecimal minor = total == null ? null : months == 12 ? total : DecimalMath.divide(DecimalMath.multiply2(total, BigDecimal.valueOf(months)), BigDecimal.valueOf(12));
		setValue(calc, MINOR, minor);
		setValue(calc, ADULT, total == null ? null : total.subtract(minor));
		if (count(ADULTDATE) > 0) {
			setValue(calc, ADULTDATE, majority.get(Calendar.YEAR) == year.intValue() ? majority.getTime() : null);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, BIRTHDATE, TAXYEAR, TOTAL, MINOR, ADULT, ADULTDATE);
	}
}
