/*
 * Adds one securities entry with a cash-bond description and feeds a single row of cells to the
 * importer's row listener. It then checks the details that the importer wrote into that entry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.app.tool.TaxInstanceContext;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * A cash bond of an imported declaration's row taken into the securities list with its details.
 */
class SecurityDetailImporterTest {

	@Test
	void aCashBondRowGivesItsTermRatesPayDateAndTaxValue() {
		TaxInstanceContext context = new TaxInstanceContext();
		Document2 declaration = new BareDeclaration(context);
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, declaration);
		EditorModel entry = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
		entry.setValue("detailedDescription", "Kassa 2 1/2% D:15.06.18/25");

		// The lambda ignores the row index and returns the cell of the column asked for.
		String[] cells = { "", "20152020", "2.5", "", "", "", "", "", "2.5", "30.06", "CHF\u00ffX", "KA mit VST" };
		SecurityDetailImporter importer = new SecurityDetailImporter(declaration, KurslisteUI.LIST, 0);
		importer.getListener().onRow(new RowEvent(this, (row, column) -> cells[column], 0, 0));

		// The pay date is expected in the tax year of the running context, so the test does not
		// depend on a fixed year.
		int year = AppContext.getInstance().getTaxYear();
		assertEquals("Kassenobligationen", entry.getValue("details/subtype"));
		assertEquals("Kassa 2 1/2%", entry.getValue("details/description"));
		assertEquals("CHF", entry.getValue("details/originalCurrency"));
		assertEquals("2 1/2", entry.getValue("details/revenueKO/interestRates"));
		// GregorianCalendar months count from 0, so 5 is June and 0 is January.
		assertEquals(new GregorianCalendar(year, 5, 30).getTime(), entry.getValue("details/revenueKO/payDate"));
		assertEquals(Boolean.TRUE, entry.getValue("details/revenueKO/withholdingTax"));
		assertEquals(new GregorianCalendar(2020, 0, 1).getTime(), entry.getValue("details/asset/periodEnd"));
		// The tax value is compared with compareTo, so 100 at any scale passes.
		assertEquals(0, new BigDecimal(100).compareTo((BigDecimal) entry.getValue("details/asset/taxValue")));
	}
}
