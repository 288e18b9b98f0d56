package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * One return calculated as TaxCalculator2 hands it to the engine, for a taxpayer of BL with a
 * taxable income of 80,000 (federal 80,050). The expected figures are worked out by hand from the
 * 2016 data: the BL rate curve (BLParameters) and the federal tariffs (BundesTarif_1, BundesTarif_2).
 * The data holds no participation rules: BL gets rules without a privilege.
 */
class TaxCalculatorTest {

	private static TaxCalcDataImpl calculate(CivilStatusCode status) {
		// TaxCalculator reads the second person even for a single taxpayer.
		PersonTaxData[] persons = {
				new PersonTaxData(null, null, Gender.Male, status, null, Religion.None),
				new PersonTaxData(null, null, Gender.Female, status, null, Religion.None) };
		TaxCalcDataImpl data = new TaxCalcDataImpl(null, persons, status == CivilStatusCode.Married, 2016, 360, ParticipationRules.provider(ParticipationRules.of(Map.of())));
		CantonTaxData bl = new CantonTaxData(null, data, "BL");
		data.addCanton(bl);
		bl.setAmount(TaxPart.IncomeRegular, TaxAmountKind.TaxableLocal, new BigDecimal(80000));
		bl.getPart(TaxPart.IncomeRateDetermining).put(TaxAmountKind.TaxableLocal, new BigDecimal(80000));
		FederalTaxCalcData federal = data.getFederalData();
		federal.getItem(FederalItemType.IncomeRegular).put(TaxAmountKind.TaxableLocal, new BigDecimal(80050));
		federal.getItem(FederalItemType.IncomeRateDetermining).put(TaxAmountKind.TaxableLocal, new BigDecimal(80050));
		data.calculate();
		return data;
	}

	@Test
	void blTaxpayerSingleAndMarried() {
		// Single: the BL curve gives 8195.10 on 80,000 (see TaxCalculationServiceTest); the federal
		// basic tariff 1428.60 at 78,100 plus 19 hundreds at 6.60 % = 1554.00.
		TaxCalcDataImpl data = calculate(CivilStatusCode.Single);
		CantonTaxCalcData bl = data.getCanton("BL");
		assertEquals(8195.10, bl.getPart(TaxPart.IncomeRegular).getAmountValue(TaxAmountKind.Tax), 1e-9);
		assertEquals(TariffType.Single, bl.getTariff());
		assertEquals(1554.00, data.getFederalData().getItem(FederalItemType.IncomeRegular).getAmountValue(TaxAmountKind.Tax), 1e-9);
		// The data holds no municipality of BL: the municipal tax fails, and with it the cantonal
		// total, while the average rate still adds what was computed: (8195.10 + 1554) over half
		// of 80,000 + 80,050.
		assertNull(bl.getPart(TaxPart.TaxCantonal).getAmount(TaxAmountKind.Tax));
		assertEquals(9749.10 / 80025, bl.getPart(TaxPart.AverageRate).getAmountValue(TaxAmountKind.IncomeRate), 1e-12);

		// Married: the rate of half the income, 0.057801, on 80,000 = 4624.10 with the splitting
		// tariff; federally the tariff for married persons, 908 at 75,300 plus 47 hundreds at 4 %.
		data = calculate(CivilStatusCode.Married);
		bl = data.getCanton("BL");
		assertEquals(4624.10, bl.getPart(TaxPart.IncomeRegular).getAmountValue(TaxAmountKind.Tax), 1e-9);
		assertEquals(TariffType.Splitting, bl.getTariff());
		assertEquals(1096.00, data.getFederalData().getItem(FederalItemType.IncomeRegular).getAmountValue(TaxAmountKind.Tax), 1e-9);
	}
}
