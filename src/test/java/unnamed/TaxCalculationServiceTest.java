package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.Kind;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.VGemeindeSplit;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.data.ITarif;

import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The tax engine over the 2016 data. The expected figures are worked out by hand from the data
 * files: the BL rate curve (BLParameters), the NE municipal multipliers (GemeindeSteuerFuesseNE,
 * the municipalities of WGemeindenNE) and the federal tariffs (BundesTarif_1, BundesTarif_2). The
 * data holds no participation rules: the modules get rules without a privilege.
 */
class TaxCalculationServiceTest {

	private final TaxCalculationService service = new TaxCalculationService(
			ParticipationRules.provider(ParticipationRules.of(Map.of())), Locale.GERMAN);

	private static Parameters parameters(Module module, Zivilstand zivilstand, double einkommen) {
		Parameters p = new Parameters();
		p.setModuleAndYear(module, 2016);
		p.add(new ZivilstandParameter(zivilstand));
		p.add(new PersoenlicheDatenParameter(new PersoenlicheDaten(new Steuerpflichtige(),
				zivilstand == Zivilstand.verheiratet ? new Steuerpflichtige() : null)));
		p.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat, einkommen));
		p.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, einkommen));
		p.add(new AmountParameter(Gp.SteuerbaresEinkommenBund, einkommen));
		return p;
	}

	@Test
	void stateIncomeTaxFromTheBlCurveAndMunicipalTaxFromTheNeMultipliers() throws TaxCalculationException {
		// Single, 80,000: bracket from 42,385, -0.326307 x + 0.043109 x (ln x - 1) - 1186.893636
		// = 8195.12; rate 8195.12 / 80,000 = 0.102439 (cut to 6 places); 80,000 x 0.102439 =
		// 8195.12, to 5 centimes 8195.10.
		Parameters single = parameters(Module.BL, Zivilstand.ledig, 80000);
		assertEquals(8195.10, service.getStateIncomeTax(single, new WarningsCollection()), 1e-9);
		assertEquals(8195.10, ((AmountParameter) single.get(Gp.EinfacheEinkommenssteuerStaat, AmountParameter.class)).getValue(), 1e-9);

		// Married, 80,000: the rate comes from half the income, 40,000 (bracket from 15,894:
		// -0.822905 x + 0.089718 x (ln x - 1) + 788.632565 = 2312.07, rate 0.057801), applied to
		// the whole income: 80,000 x 0.057801 = 4624.08, to 5 centimes 4624.10.
		Parameters married = parameters(Module.BL, Zivilstand.verheiratet, 80000);
		assertEquals(4624.10, service.getStateIncomeTax(married, new WarningsCollection()), 1e-9);

		// NE municipal tax: the simple state tax times the municipality's multiplier. Boudry
		// (2679, multiplier 75) holds 0.3 of the income and Auvernier (2676, multiplier 65) the
		// rest: 5000 x 0.7 x 0.65 + 5000 x 0.3 x 0.75 = 2275 + 1125 = 3400; the wealth tax 300
		// stays in Auvernier: 300 x 0.65 = 195.
		Parameters ne = parameters(Module.NE, Zivilstand.ledig, 0);
		ne.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, 5000));
		ne.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, 300));
		VGemeindeSplit einkommen = new VGemeindeSplit(2676);
		einkommen.addTeil(2679, 0.3, null);
		ne.add(new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, einkommen));
		ne.add(new GemeindeSplitParameter(Gp.VGemeindeSplitVermoegen, new VGemeindeSplit(2676)));
		assertEquals(3400.0, service.getLocalIncomeTax(ne, new WarningsCollection()), 1e-9);
		assertEquals(195.0, service.getMunicipalWealthTax(ne, new WarningsCollection()), 1e-9);
		assertEquals(3595.0, service.getLocalTax(ne, new WarningsCollection()), 1e-9);
	}

	@Test
	void stateWealthTaxRateComesFromTheRoundedRateDefiningWealth() throws TaxCalculationException {
		// A tariff of x * x / 100,000,000 and a multiplier of 100 (the 2016 data hold neither for
		// SG). SG rounds the wealth of 300,050 down to 300,000: tax 900, rate 0.003, on 300,000 =
		// 900. The unrounded wealth would give the rate 900.30 / 300,050 and a tax of 900.15.
		ITarif tarif = (ITarif) Proxy.newProxyInstance(ITarif.class.getClassLoader(), new Class<?>[] { ITarif.class },
				(proxy, method, args) -> method.getName().equals("getSteuerbetrag") ? (Double) args[0] * (Double) args[0] / 1e8 : Boolean.FALSE);
		Parameters sg = parameters(Module.SG, Zivilstand.ledig, 0);
		sg.add(new AmountParameter(Gp.SteuerbaresVermoegenStaat, 300050));
		sg.add(new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, 300050));
		TaxCalculationService withTarif = new TaxCalculationService(ParticipationRules.provider(ParticipationRules.of(Map.of()),
				Map.of("getTarif", tarif, "getModuleSteuerfuss", 100.0)), Locale.GERMAN);
		assertEquals(900.0, withTarif.getSimpleStateWealthTax(sg, new WarningsCollection()), 1e-9);
	}

	@Test
	void federalIncomeTaxFromTheFederalTariffs() throws TaxCalculationException {
		// Single, 80,050 rounded down to 80,000: 1428.60 at 78,100 plus 19 hundreds at 6.60 %.
		assertEquals(1554.00, service.getFederalIncomeTax(parameters(Module.BL, Zivilstand.ledig, 80050), null), 1e-9);
		// Married, 120,000: 2841 at 114,700 plus 53 hundreds at 7 %.
		assertEquals(3212.00, service.getFederalIncomeTax(parameters(Module.BL, Zivilstand.verheiratet, 120000), null), 1e-9);
	}

	@Test
	void singleParentGetsTheFederalTariffForMarriedPersons() throws TaxCalculationException {
		// 80,000 by the tariff for married persons: 908 at 75,300 plus 47 hundreds at 4 %.
		Parameters p = parameters(Module.BL, Zivilstand.geschieden, 80000);
		((PersoenlicheDatenParameter) p.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class)).getValue().addKind(new Kind());
		assertEquals(1096.00, service.getFederalIncomeTax(p, null), 1e-9);
	}

	@Test
	void municipalityMissingInTheDataFailsTheMunicipalTax() {
		Parameters ne = parameters(Module.NE, Zivilstand.ledig, 0);
		ne.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, 5000));
		ne.add(new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, new VGemeindeSplit(1)));
		WarningsCollection warnings = new WarningsCollection();
		assertThrows(TaxCalculationException.class, () -> service.getLocalIncomeTax(ne, warnings));
		assertFalse(warnings.isEmpty());
	}
}
