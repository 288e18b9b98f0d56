package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data2016.JobExpenseFigures;
import com.beltavia.tax.data2016.ModuleConstantsNp;
import com.beltavia.tax.data2016.TaxRates;
import com.beltavia.utc.calc.core.UtcContext;
import com.beltavia.utc.calc.factory.ClassPathServiceFactoryProvider;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Model functions evaluated as the expressions call them: configured with the tax data and the
 * services of the instance, their first parameters referring to interfaces of the model.
 */
class TaxFunctionTest {

	/**
	 * The 2016 data holds no job-expense figures, so the modules get test figures: car 0.70 per km up
	 * to 10000 km, 0.60 beyond; nor retention rates for disease and accident costs: GR gets 5 %, and
	 * 2 % on the regular income.
	 */
	private static final IModuleConstantsNp FIGURES = JobExpenseFigures.of(Map.of("getPriceKM", JobExpenseFigures.CAR));

	private static final ITaxRates RATES = new TaxRates() {
		@Override
		public IModuleConstantsNp getModuleConstantsNp(Module module) {
			if (module == Module.GR) {
				return new ModuleConstantsNp(module) {
					@Override
					public BigDecimal get(ModuleConfigurationKeysNP key) {
						return key == ModuleConfigurationKeysNP.DiseaseAndAccidentRetentionRate ? new BigDecimal("0.05")
								: key == ModuleConfigurationKeysNP.DiseaseAndAccidentRetentionRateRegular ? new BigDecimal("0.02") : null;
					}
				};
			}
			return FIGURES;
		}

		@Override
		public IModuleConstantsNp getFederalConstantsNp() {
			return FIGURES;
		}
	};

	private static final ITaxDataProvider PROVIDER = new ITaxDataProvider() {
		public ITaxRates getTaxData(int year) {
			return year == 2016 ? RATES : null;
		}

		public boolean haveTaxData(int year) {
			return year == 2016;
		}
	};

	/** The calculation at one scope: every scope a reference reaches is that one. */
	private static final CalculationContext CALC = (CalculationContext) Proxy.newProxyInstance(
			CalculationContext.class.getClassLoader(), new Class<?>[] { CalculationContext.class },
			(proxy, method, args) -> {
				if (!method.getName().equals("forItem")) {
					throw new UnsupportedOperationException(method.getName());
				}
				return proxy;
			});

	private static final Item SCOPE = (Item) Proxy.newProxyInstance(Item.class.getClassLoader(),
			new Class<?>[] { Item.class }, (proxy, method, args) -> null);

	/** An interface of the model with the given items. */
	private static final class Interface implements ModelEntity, GlobalsInterface {
		private final Map<String, Object> items = new HashMap<String, Object>();

		Interface with(String key, Object value) {
			items.put(key, value);
			return this;
		}

		public Object getItemValue(String key, CalculationContext ctx) {
			return items.get(key);
		}

		public ModelEntity getRoot() {
			return this;
		}

		public FunctionDefinition getParent() {
			return null;
		}

		public String getPath() {
			return "";
		}

		public ModelEntity getChild(String id) {
			return null;
		}

		public EnumerationData getEnumeration(String id) {
			return null;
		}
	}

	/** A parameter that refers to an interface. */
	private static final class Reference implements FunctionParameter, GlobalsReference {
		private final Interface target;

		Reference(Interface target) {
			this.target = target;
		}

		public Object evaluate(CalculationContext ctx) {
			return target;
		}

		public DependencySpace getDependencySpace() {
			return null;
		}

		public boolean isGlobal() {
			return true;
		}

		public ModelEntity getTarget() {
			return target;
		}

		public List<Item> getScopeIds(CalculationContext ctx) {
			return Collections.singletonList(SCOPE);
		}

		public List<Item> getRelatedScopeIds(CalculationContext ctx) {
			return getScopeIds(ctx);
		}
	}

	private static Interface globals(String module, int fromMonth, int fromDay) {
		return new Interface().with("TaxYear", new BigDecimal(2016)).with("ModuleType", module)
				.with("PeriodFrom", new GregorianCalendar(2016, fromMonth - 1, fromDay).getTime())
				.with("PeriodTo", new GregorianCalendar(2016, 11, 31).getTime());
	}

	private static <F extends BaseFunction> F configure(F function, FunctionParameter... params) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put(BaseFunction.TAX_DATA_PROVIDER, PROVIDER);
		values.put(BaseFunction.TAX_REGISTRY, new UtcContext(new ClassPathServiceFactoryProvider(), PROVIDER).getTaxRegistry());
		function.init(new ProcessingEnvironment(values), null);
		function.bindParameters(params);
		return function;
	}

	@Test
	void carTransportOfNeIsCalculatedByTheServiceOfTheModule() {
		// 12000 km lie beyond the first band of 10000 km: 12000 * 0.60 = 7200.
		JobTransportCar function = configure(new JobTransportCar(), new Reference(globals("NE", 1, 1)),
				new Reference(new Interface()), new Reference(new Interface().with("CarDistance", new BigDecimal(12000))));

		assertEquals(0, new BigDecimal(7200).compareTo((BigDecimal) function.evaluate(CALC)));

		// The optional canton code selects the canton's service instead of the federal one of the globals.
		FunctionParameter canton = new FunctionParameter() {
			public Object evaluate(CalculationContext ctx) {
				return "NE";
			}

			public DependencySpace getDependencySpace() {
				return null;
			}
		};
		function = configure(new JobTransportCar(), new Reference(globals("CH", 1, 1)), new Reference(new Interface()),
				new Reference(new Interface().with("CarDistance", new BigDecimal(12000))), canton);
		assertEquals(0, new BigDecimal(7200).compareTo((BigDecimal) function.evaluate(CALC)));
	}

	@Test
	void taxDaysCountThirtyDaysPerFullMonthInNe() {
		// NE counts 360 days a year: 15 days of February and ten full months of 30 days give 315.
		TaxDaysFunction function = configure(new TaxDaysFunction(), new Reference(globals("NE", 2, 15)));

		assertEquals(new BigDecimal(315), function.evaluate(CALC));
	}

	@Test
	void diseaseAndAccidentCostsAboveTheRetentionAreDeductedByTheServiceOfTheModule() {
		// A retention base of 40000 gives a retention of 2000 (5 %), or 800 on the regular income (2 %).
		Reference revenue = new Reference(new Interface().with("DiseaseAndAccidentRetentionBase", new BigDecimal(40000)));
		Reference costs = new Reference(new Interface().with("DiseaseAndAccidentCosts", new BigDecimal(4500)));
		Reference gr = new Reference(globals("GR", 1, 1));

		assertEquals(0, new BigDecimal(2000).compareTo((BigDecimal) configure(new DiseaseAndAccidentRetention(), gr, revenue).evaluate(CALC)));
		assertEquals(0, new BigDecimal(2500).compareTo((BigDecimal) configure(new DiseaseAndAccidentDeduction(), gr, revenue, costs).evaluate(CALC)));
		assertEquals(0, new BigDecimal(3700)
				.compareTo((BigDecimal) configure(new DiseaseAndAccidentDeductionRegular(), gr, revenue, costs).evaluate(CALC)));
		// Costs within the retention give nothing; NE registers no deduction service, so none.
		assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) configure(new DiseaseAndAccidentDeduction(), gr, revenue,
				new Reference(new Interface().with("DiseaseAndAccidentCosts", new BigDecimal(1500)))).evaluate(CALC)));
		assertNull(configure(new DiseaseAndAccidentDeduction(), new Reference(globals("NE", 1, 1)), revenue, costs).evaluate(CALC));
	}
}
