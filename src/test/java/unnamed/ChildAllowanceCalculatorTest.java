package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data2016.TaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.UtcContext;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The federal child deduction as the social deduction factory sets it up for CH: a child counts in
 * full while a minor, or while in training without relevant own income.
 */
class ChildAllowanceCalculatorTest {

	private static final ITaxRates RATES = new TaxRates();

	/** Test settings: 6500 per child, own income from 6600 relevant. */
	private static final CalculatorSettings SETTINGS = (CalculatorSettings) Proxy.newProxyInstance(
			CalculatorSettings.class.getClassLoader(), new Class<?>[] { CalculatorSettings.class },
			(proxy, method, args) -> method.getName().equals("getTaxYear") ? Integer.valueOf(2016)
					: method.getName().equals("childIncomeLimit") ? Double.valueOf(6600)
							: method.getName().equals("childDeductionAmount") ? Double.valueOf(6500) : null);

	private final ChildAllowanceCalculator calculator = new ChildAllowanceCalculator(new UtcContext(Collections.emptyList(),
			new ITaxDataProvider() {
				public ITaxRates getTaxData(int year) {
					return year == 2016 ? RATES : null;
				}

				public boolean haveTaxData(int year) {
					return year == 2016;
				}
			}).getTaxRegistry(), SETTINGS);

	private static Date day(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	private static IUtcTaxGlobalsCH globals(Date from) {
		return new IUtcTaxGlobalsCH() {
			public int getTaxYear() {
				return 2016;
			}

			public ModuleType getModuleType() {
				return ModuleType.CH;
			}

			public Date getPeriodFrom() {
				return from;
			}

			public Date getPeriodTo() {
				return day(2016, 12, 31);
			}

			public boolean isCouple() {
				return true;
			}
		};
	}

	private static ChildRecord child(Date born, boolean inTraining, BigDecimal income) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("getDateOfBirth", born);
		values.put("isInTraining", inTraining);
		values.put("getIncome", income);
		return (ChildRecord) Proxy.newProxyInstance(ChildRecord.class.getClassLoader(), new Class<?>[] { ChildRecord.class },
				(proxy, method, args) -> values.containsKey(method.getName()) ? values.get(method.getName())
						: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	private BigDecimal deduction(Date periodFrom) {
		return calculator.incomeDeduction(ChildAllowanceCalculator.STANDARD_SET, globals(periodFrom), null,
				child(day(2005, 3, 1), false, null), // a minor
				child(day(1996, 3, 1), true, new BigDecimal(3000)), // 20, in training, income below the limit
				child(day(1994, 3, 1), true, new BigDecimal(9000)), // 22, in training, relevant own income
				child(day(1995, 3, 1), false, null), // 21, not in training
				child(day(1998, 12, 31), false, null), // turns 18 on the last day of the period
				child(day(1999, 1, 1), false, null)); // turns 18 after the period
	}

	@Test
	void countsMinorsAndAdultsInTrainingWithoutRelevantIncome() {
		// The two minors at the end of the period and the 20-year-old count in full: 3 * 6500.
		assertEquals(0, new BigDecimal(19500).compareTo(deduction(day(2016, 1, 1))));
	}

	@Test
	void reducesTheTotalToTheTaxDaysOfAShortPeriod() {
		// The federal year counts 360 days; July to December are 180: 19500 * 180 / 360.
		assertEquals(0, new BigDecimal(9750).compareTo(deduction(day(2016, 7, 1))));
	}
}
