/*
 * Checks the job-expense services that the class-path factories register per module type and year,
 * with test figures supplied through a stub data provider. Each test builds globals for a module
 * and period, looks up the transport or catering service and feeds it a proxy of job-expense
 * values. Results are compared with compareTo, so BigDecimal scale does not matter. The last test
 * uses the loaded data, which lacks those figures, to check that the factory reports them.
 */
package com.beltavia.utc.calc.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data2016.JobExpenseFigures;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UtcContext;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.jupiter.api.Test;

import unnamed.ActivityAwareTransportService;
import unnamed.CalcContext2;
import unnamed.CateringService;
import unnamed.CateringType;
import unnamed.TransportActivityAware;
import unnamed.TransportCalcType;
import unnamed.TaxRatesLoader;
import unnamed.TransportCalculator;
import unnamed.WeekdayStayTransportCalculator;

class JobExpensesFactoryTest {

	/**
	 * Car 0.70 per km up to 10000 km and 0.60 beyond, meals 15 a day and at most 3200 a year, a bike
	 * at most 700 a year.
	 */
	private static final ITaxRates RATES = JobExpenseFigures.rates(Map.of("get_BA_Verpflegung_Full", 15.0,
			"get_BA_Max_Verpflegung_Full", 3200.0, "getPriceKM", JobExpenseFigures.CAR, "get_BA_Fahrrad", 700.0));

	/**
	 * The registry is built per test instance from the class-path factories. The provider answers
	 * only for 2016; any other year has no data and gets null rates.
	 */
	private final ITaxRegistry registry = new UtcContext(new ClassPathServiceFactoryProvider(), new ITaxDataProvider() {
		public ITaxRates getTaxData(int year) {
			return year == 2016 ? RATES : null;
		}

		public boolean haveTaxData(int year) {
			return year == 2016;
		}
	}).getTaxRegistry();

	/**
	 * Globals for a single taxpayer in the given module type and period. The year is fixed, so
	 * registry lookups and figures both match the provider's one year.
	 */
	private static IUtcTaxGlobalsCH globals(ModuleType type, Date from, Date to) {
		return new IUtcTaxGlobalsCH() {
			public int getTaxYear() {
				return 2016;
			}

			public ModuleType getModuleType() {
				return type;
			}

			public Date getPeriodFrom() {
				return from;
			}

			public Date getPeriodTo() {
				return to;
			}

			public boolean isCouple() {
				return false;
			}
		};
	}

	/** Job expenses with the given values; every other value is not entered. */
	private static CalcContext2 jobExpenses(Map<String, BigDecimal> values) {
		// Boolean getters answer whether their name is a key, and every other getter returns the
		// mapped value or null, so unlisted amounts read as not entered.
		return (CalcContext2) Proxy.newProxyInstance(CalcContext2.class.getClassLoader(), new Class<?>[] { CalcContext2.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? values.containsKey(method.getName()) : values.get(method.getName()));
	}

	private static Date day(int month, int day) {
		// GregorianCalendar months start at 0, hence month - 1.
		return new GregorianCalendar(2016, month - 1, day).getTime();
	}

	private <T extends com.beltavia.utc.calc.core.TaxCalcService<?>> T lookup(IUtcTaxGlobalsCH g, Class<T> type) {
		// Services are keyed by module type and tax year; when no service is registered for a key,
		// the lookup returns null, which the loaded-data test checks.
		return registry.getTaxCalcService(new TaxRegistryId(g.getModuleType(), g.getTaxYear()), type);
	}

	@Test
	void registersNeAndFederalServicesAndComputesCarAndMealDeductions() {
		IUtcTaxGlobalsCH ne = globals(ModuleType.NE, day(1, 1), day(12, 31));
		TransportCalculator transport = lookup(ne, TransportCalculator.class);
		CateringService catering = lookup(ne, CateringService.class);
		assertEquals(Module.NE, transport.getServiceConfig().getModule());

		// 12000 km lie beyond the first band of 10000 km: 12000 * 0.60 = 7200.
		assertEquals(0, new BigDecimal(7200).compareTo(
				transport.calculate(TransportCalcType.CAR, ne, null, jobExpenses(Map.of("carDistance", new BigDecimal(12000))))));

		// 100 days at 15.
		assertEquals(0, new BigDecimal(1500).compareTo(catering.calculate(
				CateringType.UNSUBSIDIZED, ne, null, jobExpenses(Map.of("cateringDaysUnsubsidized", new BigDecimal(100))))));

		IUtcTaxGlobalsCH ch = globals(ModuleType.CH, day(1, 1), day(12, 31));
		// For CH the transport calculator is the weekday-stay variant, and the activity-aware
		// transport interface is registered as well.
		assertTrue(lookup(ch, TransportCalculator.class) instanceof WeekdayStayTransportCalculator);
		assertTrue(lookup(ch, TransportActivityAware.class) instanceof ActivityAwareTransportService);
		// The federal catering config carries no Module but does carry the CH module type.
		assertNull(lookup(ch, CateringService.class).getServiceConfig().getModule());
		assertEquals(ModuleType.CH, lookup(ch, CateringService.class).getServiceConfig().getModuleType());
	}

	@Test
	void mealCapIsReducedToTheTaxDaysOfAShortPeriod() {
		// NE counts 360 days: half of February (15 days) and ten full months of 30 days give 315,
		// so 220 days at 15 (3300) are capped at 3200 * 315 / 360 = 2800.
		IUtcTaxGlobalsCH ne = globals(ModuleType.NE, day(2, 15), day(12, 31));
		CateringService catering = lookup(ne, CateringService.class);
		assertEquals(0, new BigDecimal(2800).compareTo(catering.calculate(CateringType.UNSUBSIDIZED, ne, null,
				jobExpenses(Map.of("cateringDaysUnsubsidized", new BigDecimal(220))))));
	}

	@Test
	void federalBikeLimitOfThurgauIsScaledByTheMainActivityFactor() {
		// The bike's 700 a year for half of a full activity.
		IUtcTaxGlobalsCH tg = globals(ModuleType.CH_TG, day(1, 1), day(12, 31));
		// 700 * 0.5 = 350; the limit is asked with only the main activity factor entered, with no
		// bike flag.
		assertEquals(0, new BigDecimal(350).compareTo(lookup(tg, TransportCalculator.class).calculate(TransportCalcType.BIKE_LIMIT, tg,
				null, jobExpenses(Map.of("getActivityFactorMain", new BigDecimal("0.5"))))));
	}

	@Test
	void bikeAmountOfAppenzellAusserrhodenIsScaledByTheMainActivityFactor() {
		IUtcTaxGlobalsCH ar = globals(ModuleType.AR, day(1, 1), day(12, 31));
		// Unlike the limit above, the AR amount is asked with isBikeUsed listed, which the proxy
		// answers true because the key is present; 700 * 0.5 = 350.
		assertEquals(0, new BigDecimal(350).compareTo(lookup(ar, TransportCalculator.class).calculate(TransportCalcType.BIKE, ar, null,
				jobExpenses(Map.of("isBikeUsed", BigDecimal.ONE, "getActivityFactorMain", new BigDecimal("0.5"))))));
	}

	@Test
	void theJobExpenseFiguresMissingFromThe2016DataAreReported() {
		// TaxRatesLoader supplies the loaded data, and with it the registry holds no NE transport
		// calculator for 2016.
		ITaxRegistry withData = new UtcContext(new ClassPathServiceFactoryProvider(), new TaxRatesLoader()).getTaxRegistry();
		assertNull(withData.getTaxCalcService(new TaxRegistryId(ModuleType.NE, 2016), TransportCalculator.class));
		// Registering the factory directly into a fresh service registry throws, with a message
		// naming the lacking job-expense figures.
		IllegalStateException missing = assertThrows(IllegalStateException.class, () -> new JobExpensesFactory()
				.registerTaxCalcServices(withData, new TaxCalcServiceRegistry(new TaxRegistryId(ModuleType.NE, 2016))));
		assertTrue(missing.getMessage().startsWith("The 2016 tax data holds no job-expense"), missing.getMessage());
	}
}
