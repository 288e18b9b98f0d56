/*
 * Loads the deductions model into a DomainEnvironment whose tax data provider serves one rates
 * object for 2016 only, then types values into entity paths and reads the computed deductions.
 * RATES answers NE's constants from FIGURES and leaves other modules to the 2016 data; the last
 * test loads plain TaxRates to see a missing figure reported. Each test calls load first, since
 * type, value and child use the model and context it sets.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.module.NE.tax.data.ImportSettingsImpl;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data2016.ModuleConstantsNp;
import com.beltavia.tax.data2016.TaxRates;
import com.beltavia.utc.calc.core.UtcContext;
import com.beltavia.utc.calc.factory.ClassPathServiceFactoryProvider;

import java.math.BigDecimal;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The deduction functions called by the formulas of src/test/resources/models/deductions.xml, a
 * household of NE, registered by the settings of the NE declaration.
 */
class DeductionFunctionsTest {

	/** Figures of NE for the tests; the 2016 data holds none of them. */
	private static final Map<ModuleConfigurationKeysNP, BigDecimal> FIGURES = new EnumMap<ModuleConfigurationKeysNP, BigDecimal>(
			ModuleConfigurationKeysNP.class);

	static {
		FIGURES.put(ModuleConfigurationKeysNP.ChildIncomeLimit, new BigDecimal(-1));
		// 6000 per counted child: two children give the 12000 asserted below.
		FIGURES.put(ModuleConfigurationKeysNP.ChildDeduction, new BigDecimal(6000));
		// 2600 single, 5200 couple, plus 500 per child: a single parent of two gets 2600 + 2 × 500
		// = 3600.
		FIGURES.put(ModuleConfigurationKeysNP.InsuranceDeductionSingle, new BigDecimal(2600));
		FIGURES.put(ModuleConfigurationKeysNP.InsuranceDeductionCouple, new BigDecimal(5200));
		FIGURES.put(ModuleConfigurationKeysNP.InsuranceDeductionPerChild, new BigDecimal(500));
		// Donations are capped at 5 % of the limit base and need at least 100: against a base of
		// 40000, 3000 gives 2000, 1200 stays 1200, 80 gives 0.
		FIGURES.put(ModuleConfigurationKeysNP.CharityDonationsRate, new BigDecimal("0.05"));
		FIGURES.put(ModuleConfigurationKeysNP.CharityDonationsMinimum, new BigDecimal(100));
		// Half the lower income, kept between 1000 and 2000 but never above that income: 1500
		// gives 1000, 800 gives 800, 30000 gives 2000.
		FIGURES.put(ModuleConfigurationKeysNP.DualIncomeDeductionRate, new BigDecimal("0.5"));
		FIGURES.put(ModuleConfigurationKeysNP.DualIncomeDeductionMinimum, new BigDecimal(1000));
		FIGURES.put(ModuleConfigurationKeysNP.DualIncomeDeductionMaximum, new BigDecimal(2000));
		// A single person gets 1500; a couple or a single parent gets 3000.
		FIGURES.put(ModuleConfigurationKeysNP.IncomeDeductionSingle, new BigDecimal(1500));
		FIGURES.put(ModuleConfigurationKeysNP.IncomeDeductionCoupleSingleParent, new BigDecimal(3000));
	}

	private static final ITaxRates RATES = new TaxRates() {
		@Override
		public IModuleConstantsNp getModuleConstantsNp(Module module) {
			// Only NE's constants come from FIGURES, and a key missing there gives null; any other
			// module keeps what the 2016 data gives.
			return module != Module.NE ? super.getModuleConstantsNp(module) : new ModuleConstantsNp(module) {
				@Override
				public BigDecimal get(ModuleConfigurationKeysNP key) {
					return FIGURES.get(key);
				}
			};
		}
	};

	private DomainModel model;

	private CalculationContext calc;

	private void load(ITaxRates rates) throws Exception {
		ITaxDataProvider provider = new ITaxDataProvider() {
			public ITaxRates getTaxData(int year) {
				// Any year but 2016 gets null and haveTaxData false, so only 2016 has data.
				return year == 2016 ? rates : null;
			}

			public boolean haveTaxData(int year) {
				return year == 2016;
			}
		};
		DomainEnvironment environment = new DomainEnvironment();
		environment.putAttribute(BaseFunction.TAX_DATA_PROVIDER, provider);
		environment.putAttribute(BaseFunction.TAX_REGISTRY, new UtcContext(new ClassPathServiceFactoryProvider(), provider).getTaxRegistry());
		// The instance is not kept; constructing it registers the functions the formulas call, so
		// it comes before loadModel.
		new ImportSettingsImpl(environment, null);
		environment.registerResource("deductions", "models/deductions.xml");
		model = (DomainModel) environment.loadModel(null, "deductions", false);
		// A fresh calculation state per load keeps each test's values and messages apart.
		calc = new CalculationContextImpl(new CalculationStateImpl());
		model.initialize(calc);
	}

	private void type(String path, Object value) {
		((BaseEntityType) model.findEntityByPath(path)).updateValue(calc, value, ChangeSource.USER);
	}

	private BigDecimal value(String path) {
		return (BigDecimal) ((BaseEntityType) model.findEntityByPath(path)).getValue(calc);
	}

	/**
	 * Inserts a child at the index and sets its fields through a context scoped to that element;
	 * the birth date is 1 June of the year, as GregorianCalendar counts months from 0.
	 */
	private void child(int index, int yearOfBirth, boolean inTraining) {
		ArrayEntity children = (ArrayEntity) model.findEntityByPath("/family/children");
		CalculationContext child = calc.forItem(children.insertNewElementScope(calc, index, ChangeSource.USER));
		((BaseEntityType) model.findEntityByPath("/family/children/DateOfBirth")).updateValue(child,
				new GregorianCalendar(yearOfBirth, 5, 1).getTime(), ChangeSource.USER);
		((BaseEntityType) model.findEntityByPath("/family/children/IsInTraining")).updateValue(child, Boolean.valueOf(inTraining),
				ChangeSource.USER);
	}

	private static void assertAmount(int expected, BigDecimal actual) {
		// compareTo ignores scale, so 3600 and 3600.00 count as equal, which equals would not.
		assertEquals(0, new BigDecimal(expected).compareTo(actual), "expected " + expected + ", was " + actual);
	}

	@Test
	void singleParentGetsChildAndInsuranceDeductionsOfHisChildren() throws Exception {
		load(RATES);
		child(0, 2008, false);
		child(1, 2012, false);
		type("/expenses/premiums", "5000");

		assertAmount(12000, value("/deduction/childDeduction"));
		assertAmount(2, value("/deduction/childCount"));
		// 2600 for a single person and 500 for each child
		assertAmount(3600, value("/deduction/insurance"));
		// a single parent gets the amount of a couple
		assertAmount(3000, value("/deduction/income"));
		// A single parent gets the income deduction of a couple, and the single deduction stays
		// null.
		assertNull(value("/deduction/single"));
		// the NE parameters of the 2016 data give 200 for each child
		assertAmount(400, value("/deduction/parentsTaxReduction"));
	}

	@Test
	void adultChildCountsOnlyWhileInTraining() throws Exception {
		load(RATES);
		// Born in 1990 and not in training, the first child is left out; the 1994 child in
		// training counts: one child, 6000, and 2600 + 500 = 3100.
		child(0, 1990, false);
		child(1, 1994, true);
		type("/expenses/premiums", "5000");

		assertAmount(6000, value("/deduction/childDeduction"));
		assertAmount(1, value("/deduction/childCount"));
		assertAmount(3100, value("/deduction/insurance"));
	}

	@Test
	void coupleGetsTheCoupleAmountsAndTheDualIncomeDeductionWithinItsBounds() throws Exception {
		load(RATES);
		// Not yet a couple: single amounts apply and there is no dual-income deduction.
		type("/expenses/premiums", "6000");
		assertAmount(2600, value("/deduction/insurance"));
		assertAmount(1500, value("/deduction/single"));
		assertNull(value("/deduction/dualIncome"));

		type("/taxpayer/IsCouple", Boolean.TRUE);
		type("/taxpayer/DualIncomeDependentBaseP1", "60000");
		assertAmount(5200, value("/deduction/insurance"));
		assertAmount(3000, value("/deduction/income"));
		assertNull(value("/deduction/single"));
		// only one earns: no dual-income deduction
		assertNull(value("/deduction/dualIncome"));
		// half of 1500 is raised to the minimum of 1000
		type("/taxpayer/DualIncomeDependentBaseP2", "1500");
		assertAmount(1000, value("/deduction/dualIncome"));
		// the minimum is never more than the lower income
		type("/taxpayer/DualIncomeDependentBaseP2", "800");
		assertAmount(800, value("/deduction/dualIncome"));
		// half of 30000 is cut to the maximum of 2000
		type("/taxpayer/DualIncomeDependentBaseP2", "30000");
		assertAmount(2000, value("/deduction/dualIncome"));
	}

	@Test
	void charityDonationsAreCutToTheLimitAndNeedTheLeastTotal() throws Exception {
		load(RATES);
		type("/taxpayer/DonationsLimitBase", "40000");
		type("/expenses/donations", "3000");
		// 5 % of 40000
		assertAmount(2000, value("/deduction/charity"));
		type("/expenses/donations", "1200");
		assertAmount(1200, value("/deduction/charity"));
		type("/expenses/donations", "80");
		assertAmount(0, value("/deduction/charity"));
	}

	@Test
	void figureTheDataLacksIsReportedAsMissing() throws Exception {
		// Plain TaxRates holds none of the figures, so the charity formula cannot compute.
		load(new TaxRates());
		type("/expenses/donations", "3000");

		assertNull(value("/deduction/charity"));
		// The failure is queued as a message whose second argument explains it, while the value
		// itself stays null.
		ProcessingMessage message = calc.getMessages().poll();
		assertEquals("expression.failed", message.getMessageKey());
		assertTrue(String.valueOf(message.getMessageArgs()[1]).contains("holds no NE"), String.valueOf(message.getMessageArgs()[1]));
	}
}
