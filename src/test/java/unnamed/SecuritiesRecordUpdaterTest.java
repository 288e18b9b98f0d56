/*
 * Fills one row of an earlier declaration's securities list with a number, a description and a
 * unit count. It takes the row over into a new declaration with SecuritiesRecordUpdater and reads
 * the row back through the same securities view.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.app.tool.TaxInstanceContext;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * The securities of an earlier declaration taken over into the list of the new one.
 */
class SecuritiesRecordUpdaterTest {

	@Test
	void theSecuritiesOfTheEarlierDeclarationAreTakenOverWithTheirUnits() {
		TaxInstanceContext context = new TaxInstanceContext();
		Document2 earlier = new BareDeclaration(context);
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, earlier);
		// An editor model on the newly added entry, rooted at the list path with a trailing slash,
		// through which the values are set.
		EditorModel row = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
		row.setValue("securitiesNumber", "1234567");
		row.setValue("detailedDescription", "Example Holding AG");
		row.setValue("faceValueQuantity", new BigDecimal("10"));

		Document2 current = new BareDeclaration(context);
		new SecuritiesRecordUpdater(current, KurslisteUI.LIST).sync(earlier);

		KurslisteUI.Securities taken = KurslisteUI.securitiesOf(context, current);
		assertEquals(1, taken.list().getElementScopes(taken.calculation).size());
		assertEquals("1234567", taken.entry(0).getValue("securitiesNumber"));
		assertEquals("Example Holding AG", taken.entry(0).getValue("detailedDescription"));
		// compareTo rather than equals, so a taken-over 10 with another scale, such as 10.00,
		// still passes.
		assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) taken.entry(0).getValue("faceValueQuantity")));
	}
}
