/*
 * Checks the social deduction services the class-path factories register per module type. The
 * tests run first with the plain 2016 TaxRates, which hold none of the figures, and then with
 * TEST_FIGURES, which supply them per module through overridden constants. Calculators that need a
 * missing figure throw IllegalStateException naming it, while those that need none still give
 * results. The registries' provider answers only 2016, and the globals always describe a couple
 * whose period ends at year end.
 */
package com.beltavia.utc.calc.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data2016.ModuleConstantsNp;
import com.beltavia.tax.data2016.TaxRates;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UtcContext;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.jupiter.api.Test;

import unnamed.ChildIncomeFactorNeCalculator;
import unnamed.ChildIncomeFactorService;
import unnamed.ChildRecord;
import unnamed.ChildSupportService;
import unnamed.DeductionType;
import unnamed.HealthInsuranceService;
import unnamed.IncomeLimitService;
import unnamed.InsuranceType;
import unnamed.TaxRateTable;

/**
 * The social deduction services as the program registers them: every factory on the class path,
 * built per module type by the instance's tax registry.
 */
class SocialDeductionFactoryTest {

	/** The 2016 data; it holds no social deduction figure. */
	private static final ITaxRates DATA_2016 = new TaxRates();

	/**
	 * Test figures: NE 3000 per child, insurance premiums up to 4000 for a couple and 800 a child;
	 * own child income counts from 6600 federally and in BE; ALV rates 1.1 % and 0.5 %.
	 */
	private static final ITaxRates TEST_FIGURES = new TaxRates() {
		@Override
		public IModuleConstantsNp getModuleConstantsNp(Module module) {
			// A fresh EnumMap is built per call. Modules other than NE, BE and ZH get an empty
			// one, so every figure reads as null for them.
			Map<ModuleConfigurationKeysNP, BigDecimal> figures = new EnumMap<>(ModuleConfigurationKeysNP.class);
			if (module == Module.NE) {
				figures.put(ModuleConfigurationKeysNP.ChildDeduction, new BigDecimal(3000));
				figures.put(ModuleConfigurationKeysNP.InsuranceDeductionCouple, new BigDecimal(4000));
				figures.put(ModuleConfigurationKeysNP.InsuranceDeductionPerChild, new BigDecimal(800));
			} else if (module == Module.BE) {
				figures.put(ModuleConfigurationKeysNP.ChildIncomeLimit, new BigDecimal(6600));
			} else if (module == Module.ZH) {
				figures.put(ModuleConfigurationKeysNP.ContributionRateALV1, new BigDecimal("0.011"));
				figures.put(ModuleConfigurationKeysNP.ContributionRateALV2, new BigDecimal("0.005"));
				figures.put(ModuleConfigurationKeysNP.MaxGrossIncomeALV1, new BigDecimal(148200));
			}
			return withFigures(module, figures);
		}

		@Override
		public IModuleConstantsNp getFederalConstantsNp() {
			// The federal constants carry no module, passed as null, and only the child income
			// limit.
			return withFigures(null, Map.of(ModuleConfigurationKeysNP.ChildIncomeLimit, new BigDecimal(6600)));
		}
	};

	private static IModuleConstantsNp withFigures(Module module, Map<ModuleConfigurationKeysNP, BigDecimal> figures) {
		// Only get is overridden, so any key not in the map reads as null.
		return new ModuleConstantsNp(module) {
			@Override
			public BigDecimal get(ModuleConfigurationKeysNP key) {
				return figures.get(key);
			}
		};
	}

	private static ITaxRegistry registry(ITaxRates rates) {
		// The registry is backed by the given rates for 2016 only; other years get null rates and
		// haveTaxData false.
		return new UtcContext(new ClassPathServiceFactoryProvider(), new ITaxDataProvider() {
			public ITaxRates getTaxData(int year) {
				return year == 2016 ? rates : null;
			}

			public boolean haveTaxData(int year) {
				return year == 2016;
			}
		}).getTaxRegistry();
	}

	private static <T extends TaxCalcService<?>> T lookup(ITaxRegistry registry, ModuleType type, Class<T> service) {
		return registry.getTaxCalcService(new TaxRegistryId(type, 2016), service);
	}

	private static Date day(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	/**
	 * Couple globals for 2016 ending at year end. The start may be null, as the income-limit test
	 * passes it.
	 */
	private static IUtcTaxGlobalsCH globals(ModuleType type, Date from) {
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
				return day(2016, 12, 31);
			}

			public boolean isCouple() {
				return true;
			}
		};
	}

	/** A child born on the day, with the given own income; every other value not entered. */
	private static ChildRecord child(Date born, BigDecimal income) {
		// The proxy answers only the birth date and the income; boolean getters give false and all
		// other getters null.
		return (ChildRecord) Proxy.newProxyInstance(ChildRecord.class.getClassLoader(), new Class<?>[] { ChildRecord.class },
				(proxy, method, args) -> method.getName().equals("getDateOfBirth") ? born
						: method.getName().equals("getIncome") ? income
								: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	/**
	 * Two children who are still minors in the tax year, neither with an income.
	 */
	private static final ChildRecord[] TWO_CHILDREN = { child(day(2008, 5, 1), null), child(day(2011, 9, 1), null) };

	@Test
	void everyModuleTypeButUriFederalGetsItsServices() {
		// Each type gets a fresh service registry, and only SocialDeductionFactory registers into
		// it, so a ChildSupportService found there can come from no other factory.
		for (ModuleType type : ModuleType.values()) {
			TaxCalcServiceRegistry services = new TaxCalcServiceRegistry(new TaxRegistryId(type, 2016));
			new SocialDeductionFactory().registerTaxCalcServices(registry(DATA_2016), services);
			// CH_UR is left out of the check, and its result is not asserted either way.
			if (type != ModuleType.CH_UR) {
				assertNotNull(services.getTaxCalcService(ChildSupportService.class), type.name());
			}
		}
	}

	@Test
	void neChildAndInsuranceDeductionsReportTheFiguresThe2016DataLacks() {
		ITaxRegistry registry = registry(DATA_2016);
		IUtcTaxGlobalsCH ne = globals(ModuleType.NE, day(2016, 1, 1));
		ChildIncomeFactorService children = lookup(registry, ModuleType.NE, ChildIncomeFactorService.class);

		assertInstanceOf(ChildIncomeFactorNeCalculator.class, children);
		// Two minor children count in full; that needs no figure.
		assertEquals(0, new BigDecimal(2).compareTo(children.incomeFactor(DeductionType.STANDARD, ne, TWO_CHILDREN)));
		IllegalStateException missing = assertThrows(IllegalStateException.class,
				() -> children.incomeDeduction(EnumSet.of(DeductionType.STANDARD), ne, null, TWO_CHILDREN));
		// The message is compared exactly, so the exception's wording is part of what is tested.
		assertEquals("The 2016 tax data holds no NE child deduction.", missing.getMessage());
		missing = assertThrows(IllegalStateException.class,
				() -> lookup(registry, ModuleType.NE, HealthInsuranceService.class).deduction(ne, new BigDecimal(7000), 2));
		assertTrue(missing.getMessage().contains("NE maximum deduction for a couple's insurance premiums"));
	}

	@Test
	void neChildAndInsuranceDeductionsComeFromTheModulesFigures() {
		ITaxRegistry registry = registry(TEST_FIGURES);
		IUtcTaxGlobalsCH ne = globals(ModuleType.NE, day(2016, 1, 1));
		HealthInsuranceService insurance = lookup(registry, ModuleType.NE, HealthInsuranceService.class);

		// Two children at 3000 each give 6000.
		assertEquals(0, new BigDecimal(6000).compareTo(lookup(registry, ModuleType.NE, ChildIncomeFactorService.class)
				.incomeDeduction(EnumSet.of(DeductionType.STANDARD), ne, null, TWO_CHILDREN)));
		// Premiums are deducted up to 4000 + 2 * 800; below that in full; none gives none.
		assertEquals(0, new BigDecimal(5600).compareTo(insurance.deduction(ne, new BigDecimal(7000), 2)));
		// 3000 lies under the 5600 cap and passes unchanged; a null premium gives a null
		// deduction, not zero.
		assertEquals(0, new BigDecimal(3000).compareTo(insurance.deduction(ne, new BigDecimal(3000), 2)));
		assertNull(insurance.deduction(ne, null, 2));
		// For half of NE's 360-day year the maximum is halved.
		assertEquals(0, new BigDecimal(2800).compareTo(insurance.maxDeduction(globals(ModuleType.NE, day(2016, 7, 1)), 2)));
	}

	@Test
	void federalIncomeLimitTakesBernsLimitPlusOneForBernResidents() {
		ITaxRegistry registry = registry(TEST_FIGURES);
		ChildRecord earning6600 = child(day(1995, 1, 1), new BigDecimal(6600));

		// At the federal limit of 6600 the income is relevant; Bern's residents have 6601.
		assertNull(lookup(registry, ModuleType.CH, IncomeLimitService.class).incomeFactor(globals(ModuleType.CH, null), earning6600));
		// For CH_BE the same income of 6600 gives a factor of 1, because BE's residents get a
		// limit one above BE's own 6600.
		assertEquals(BigDecimal.ONE,
				lookup(registry, ModuleType.CH_BE, IncomeLimitService.class).incomeFactor(globals(ModuleType.CH_BE, null), earning6600));
	}

	@Test
	void contributionRatesAddUpAndTheMaximumIncomeFollowsTheTaxPeriod() {
		TaxRateTable table = lookup(registry(TEST_FIGURES), ModuleType.ZH, TaxRateTable.class);

		// 0.011 + 0.005 = 0.016. assertEquals on BigDecimal compares scale too, so the sum must
		// come out with three decimals.
		assertEquals(new BigDecimal("0.016"), table.rateFor(EnumSet.of(InsuranceType.ALV1, InsuranceType.ALV2)));
		// A period from the first day of the year covers the whole year, so the ALV1 maximum of
		// 148200 is not reduced.
		assertEquals(0, new BigDecimal(148200).compareTo(table.getMaxGrossIncome(InsuranceType.ALV1, globals(ModuleType.ZH, day(2016, 1, 1)))));
		// ALV2 has no maximum in the figures, and asking for its yearly maximum with null globals
		// throws IllegalStateException.
		assertThrows(IllegalStateException.class, () -> table.getMaxGrossIncomePerAnnum(InsuranceType.ALV2, null));
	}
}
