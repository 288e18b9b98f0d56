package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;
import com.beltavia.app.tool.TaxRecalculationEvent;
import com.beltavia.eventbus.Subscribe;
import com.beltavia.module.NE.tax.data.CantonalFieldKeys;
import com.beltavia.module.NE.tax.data.TaxData;

import org.junit.jupiter.api.Test;

/**
 * The NE household's factors calculated by the engine over the 2016 data, as the declaration hands
 * them over. The federal figures are worked out by hand from the federal tariffs (BundesTarif_1,
 * BundesTarif_2); the data holds no NE state figures.
 */
class TaxCalcComponentTest {

	private static TaxCalcDataImpl calculate(boolean married, double income, double deductions) {
		Map<String, Double> factors = Map.of("EinkHauptErwerbCalc_P1", income, "TotalAbzuegeKantonCalc", deductions,
				"TotalAbzuegeBundCalc", deductions - 50, "VermoegenSteuerbarStaat", 200000.0);
		return TaxCalcComponent.calculate(factors::get, "NE", 2016, married, Religion.RomanCatholic, Religion.None, "Boudry",
				new TaxRatesLoader());
	}

	private static Double federalTax(TaxCalcDataImpl data) {
		return data.getFederalData().getItem(FederalItemType.IncomeRegular).get(TaxAmountKind.Tax);
	}

	@Test
	void federalTaxSingleAndMarriedFromThe2016Tariff() {
		// Federal taxable income 90,000 - 9,950 = 80,050. Single: the basic tariff 1428.60 at
		// 78,100 plus 19 hundreds at 6.60 % = 1554.00; married: 908 at 75,300 plus 47 hundreds at
		// 4 % = 1096.00.
		assertEquals(1554.00, federalTax(calculate(false, 90000, 10000)), 1e-9);
		assertEquals(1096.00, federalTax(calculate(true, 90000, 10000)), 1e-9);
	}

	@Test
	void recalculationPutsTheDeclarationsTaxIntoItsTaxPayable() {
		TaxRatesFactory.setTaxDataProvider(new TaxRatesLoader());
		InstanceContext context = new InstanceContext();
		TaxData declaration = new TaxData(context);
		declaration.getIncomeModule().get(CantonalFieldKeys.MAIN_EMPLOYMENT_INCOME_P1).setValue("90000");
		List<TaxRecalculationEvent> events = new ArrayList<TaxRecalculationEvent>();
		context.getApplicationEventBus().get(TaxRecalculationEvent.class).register(new Object() {
			@Subscribe
			public void recalculated(TaxRecalculationEvent event) {
				events.add(event);
			}
		});
		FormClearer taxPayable = new FormClearer();
		TaxCalcComponent component = new TaxCalcComponent(context, taxPayable);
		assertFalse(component.calculate(declaration).isEmpty());
		// single, federal taxable 90,000: 1428.60 at 78,100 plus 119 hundreds at 6.60 % = 2214.00;
		// the NE taxes are left out with their warnings
		assertEquals(2214.00, taxPayable.getDoubleValue(), 1e-9);
		assertEquals(2214.00, declaration.getFormClearer().getDoubleValue(), 1e-9);
		assertEquals(1, events.size());
		assertTrue(component.getSummary().contains("State tax: not calculated\n"), component.getSummary());
		// the tax checker reports what the calculation left out
		context.setMainModule((MainActions) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { MainActions.class },
				(proxy, method, args) -> method.getName().startsWith("getTaxCalcComponent") ? component : null));
		assertTrue(context.getTaxChecker().check().stream().anyMatch(m -> m.startsWith("The 2016 tax data holds no")));
	}

	@Test
	void missingCantonalFigureGivesTheWarningAndTheCalculationGoesOn() {
		TaxCalcDataImpl data = calculate(false, 90000, 10000);
		assertNull(data.getCanton("NE").getPart(TaxPart.IncomeRegular).get(TaxAmountKind.Tax));
		assertTrue(data.getWarnings().stream().anyMatch(w -> w.getMessage().startsWith("The 2016 tax data holds no")),
				data.getWarnings().toString());
		assertEquals(1554.00, TaxCalcComponent.getTotalTax(data, "NE"), 1e-9);
	}

	@Test
	void negativeIncomeGivesNoTax() {
		TaxCalcDataImpl data = calculate(false, 10000, 30000);
		assertNull(federalTax(data));
		assertEquals(0.0, TaxCalcComponent.getTotalTax(data, "NE"), 1e-9);
	}
}
