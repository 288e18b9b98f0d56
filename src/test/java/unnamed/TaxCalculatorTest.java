package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;

import org.junit.jupiter.api.Test;

/**
 * A canton's results as TaxCalculator runs them and writes its progression rates, for a taxpayer of
 * BL with a taxable income of 80,000. The state income tax comes from the BL rate curve of the 2016
 * data (BLParameters; worked out by hand in TaxCalculationServiceTest).
 */
class TaxCalculatorTest {

	private final TaxCalculator calculator = new TaxCalculator(new TaxRatesLoader());

	private TaxResults calculate(Zivilstand zivilstand) {
		Parameters p = new Parameters();
		p.setModuleAndYear(Module.BL, 2016);
		p.add(new ZivilstandParameter(zivilstand));
		p.add(new PersoenlicheDatenParameter(new PersoenlicheDaten(new Steuerpflichtige(),
				zivilstand == Zivilstand.verheiratet ? new Steuerpflichtige() : null)));
		p.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat, 80000));
		p.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, 80000));
		p.add(new AmountParameter(Gp.SteuerbaresEinkommenBund, 80000));
		return calculator.runCalculation(p);
	}

	private TaxAmounts progressionRates(TaxResults results) {
		CantonTaxDataImpl bl = new CantonTaxDataImpl(null, "BL");
		calculator.applyProgressionRates(bl, results);
		return bl.getPart(TaxPart.ProgressionRate);
	}

	@Test
	void blProgressionRatesAreTheRatesOfTheStateIncomeTax() {
		// Single: 8195.10 on 80,000.
		TaxResults results = calculate(Zivilstand.ledig);
		TaxAmounts single = progressionRates(results);
		assertEquals(8195.10 / 80000, single.getAmountValue(TaxAmountKind.IncomeRate), 1e-12);
		// The data holds neither a BL wealth tariff nor a BL municipality: no wealth rate, and the
		// state tax succeeds while the results as a whole (municipal tax) do not.
		assertNull(single.getAmount(TaxAmountKind.AssetRate));
		assertTrue(results.isCantonalSucceeded());
		assertFalse(results.isSucceeded());

		// Married: the rate of half the income, 4624.10 on 80,000.
		TaxAmounts married = progressionRates(calculate(Zivilstand.verheiratet));
		assertEquals(4624.10 / 80000, married.getAmountValue(TaxAmountKind.IncomeRate), 1e-12);
	}
}
