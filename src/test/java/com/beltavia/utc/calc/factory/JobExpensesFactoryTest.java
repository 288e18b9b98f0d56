package com.beltavia.utc.calc.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data2016.ModuleConstantsNp;
import com.beltavia.tax.data2016.TaxRates;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.ModuleType;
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
import unnamed.ServiceConfig;
import unnamed.TransportActivityAware;
import unnamed.TransportCalcType;
import unnamed.TransportCalculator;
import unnamed.WeekdayStayTransportCalculator;

class JobExpensesFactoryTest {

	/**
	 * The 2016 data holds no job-expense figures, so NE gets test rates here: car 0.70 per km up to
	 * 10000 km and 0.60 beyond, meals 15 a day and at most 3200 a year.
	 */
	private static final ITaxRates RATES = new TaxRates() {
		@Override
		public IModuleConstantsNp getModuleConstantsNp(Module module) {
			return module != Module.NE ? super.getModuleConstantsNp(module) : new ModuleConstantsNp(module) {
				@Override
				public double get_BA_Verpflegung_Full() {
					return 15;
				}

				@Override
				public double get_BA_Max_Verpflegung_Full() {
					return 3200;
				}

				@Override
				public IBaPriceKM getPriceKM() {
					return new IBaPriceKM() {
						private final double[] prices = { 0.70, 0.60 };
						private final double[] distances = { 10000, 0 };

						public double getPriceMoto() {
							return 0;
						}

						public double[] getAutoPrices() {
							return prices;
						}

						public double getPriceAuto(int band) {
							return prices[band];
						}

						public double getDistance(int band) {
							return distances[band];
						}
					};
				}
			};
		}
	};

	private final ITaxRegistry registry = new UtcContext(new ClassPathServiceFactoryProvider(), new ITaxDataProvider() {
		public ITaxRates getTaxData(int year) {
			return year == 2016 ? RATES : null;
		}

		public boolean haveTaxData(int year) {
			return year == 2016;
		}
	}).getTaxRegistry();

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
		return (CalcContext2) Proxy.newProxyInstance(CalcContext2.class.getClassLoader(), new Class<?>[] { CalcContext2.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : values.get(method.getName()));
	}

	private static Date day(int month, int day) {
		return new GregorianCalendar(2016, month - 1, day).getTime();
	}

	private <T extends com.beltavia.utc.calc.core.TaxCalcService<?>> T lookup(IUtcTaxGlobalsCH g, Class<T> type) {
		return registry.getTaxCalcService(new TaxRegistryId(g.getModuleType(), g.getTaxYear()), type);
	}

	@Test
	void registersNeAndFederalServicesAndComputesCarAndMealDeductions() {
		IUtcTaxGlobalsCH ne = globals(ModuleType.NE, day(1, 1), day(12, 31));
		TransportCalculator transport = lookup(ne, TransportCalculator.class);
		CateringService catering = lookup(ne, CateringService.class);
		ServiceConfig cfg = transport.getServiceConfig();
		assertEquals(Module.NE, cfg.getModule());

		BigDecimal km = new BigDecimal(12000);
		assertEquals(0, km.multiply(cfg.transportCar()[1].getPrice()).compareTo(
				transport.calculate(TransportCalcType.CAR, ne, null, jobExpenses(Map.of("carDistance", km)))));

		BigDecimal days = new BigDecimal(100);
		assertEquals(0, days.multiply(cfg.cateringUnsubsidized().getEffectiveAmount()).compareTo(catering.calculate(
				CateringType.UNSUBSIDIZED, ne, null, jobExpenses(Map.of("cateringDaysUnsubsidized", days)))));

		IUtcTaxGlobalsCH ch = globals(ModuleType.CH, day(1, 1), day(12, 31));
		assertTrue(lookup(ch, TransportCalculator.class) instanceof WeekdayStayTransportCalculator);
		assertTrue(lookup(ch, TransportActivityAware.class) instanceof ActivityAwareTransportService);
		assertNull(lookup(ch, CateringService.class).getServiceConfig().getModule());
		assertEquals(ModuleType.CH, lookup(ch, CateringService.class).getServiceConfig().getModuleType());
	}

	@Test
	void mealCapIsReducedToTheTaxDaysOfAShortPeriod() {
		// NE counts 360 days: half of February (15 days) and ten full months of 30 days give 315.
		IUtcTaxGlobalsCH ne = globals(ModuleType.NE, day(2, 15), day(12, 31));
		CateringService catering = lookup(ne, CateringService.class);
		BigDecimal cap = catering.getServiceConfig().cateringUnsubsidized().getMaxAmount()
				.multiply(new BigDecimal(315)).divide(new BigDecimal(360));
		assertEquals(0, cap.compareTo(catering.calculate(CateringType.UNSUBSIDIZED, ne, null,
				jobExpenses(Map.of("cateringDaysUnsubsidized", new BigDecimal(220))))));
	}
}
