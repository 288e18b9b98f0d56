/*
 * Drives the whole application. It starts it, creates a new document on the event thread, adds two
 * securities from a KurslisteCacheEntry and one entered by hand, and sets their costs and
 * interest. It then opens the WH form and inspects the asset management costs table. The table
 * checks run inside invokeAndWait so the Swing components are read on the event dispatch thread,
 * and the totals are read a second time from the securities model itself.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.ComponentSearch.find;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.module.NE.app.TaxApplication;

/**
 * The asset management costs field of the securities and bank form of a new declaration shows the
 * administration costs of the securities list, read-only, with their totals kept in the model.
 */
@ExtendWith(ClosesWindows.class)
class AdministrationCostTableTest {

	private TaxInstanceContext context;

	@Test
	void theBankFormShowsTheSecuritiesCostsSortedWithTheirTotals() throws Exception {
		context = TaxApplication.start(null);
		MainFrame module = (MainFrame) context.getMainModule();
		SwingUtilities.invokeAndWait(() -> context.getActionManager().getAction("newDocument")
				.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, "newDocument")));
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, module.getTaxData());
		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);
		// Both lookups must succeed; otherwise the three rows expected below would not exist.
		assertTrue(KurslisteUI.addFromKursliste(securities, kursliste, "1234567"));
		assertTrue(KurslisteUI.addFromKursliste(securities, kursliste, "2345678"));
		// The cache entry is disposed once both securities have been copied into the list.
		kursliste.dispose();
		// an asset entered by hand is listed under its name too
		new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null).setValue("details/description", "Family Estate SA");
		// Entries are indexed in the order they were added, so 0 and 1 are the two listed
		// securities; 120.50 + 30 gives the 150.50 total.
		securities.entry(0).setValue("administrationCostsEffective", new BigDecimal("120.50"));
		securities.entry(1).setValue("administrationCostsEffective", new BigDecimal("30"));
		securities.entry(1).setValue("interestSavings", new BigDecimal("4.25"));

		// The form is found by its bookmark and loaded on the event thread before the next task
		// looks for its table.
		SwingUtilities.invokeAndWait(() -> module.loadDocument(module.getFormList().findBookmark("WH", null, null)));
		SwingUtilities.invokeAndWait(() -> {
			TableBinder costs = (TableBinder) find(context.getMainFrame().asFrame(), "common_ASSET_MANAGEMENT_COSTS");
			GridTable table = costs.getController().table;
			// There is one row per asset, sorted by name, with the hand-entered asset between the
			// two listed ones.
			assertEquals(3, table.getRowCount());
			assertEquals(4, table.getColumnCount());
			assertEquals("Exemple Obligations SA", CellRendererEditor.valueOf(table.getValueAt(0, 0)));
			assertEquals("Family Estate SA", CellRendererEditor.valueOf(table.getValueAt(1, 0)));
			assertEquals("Muster Holding AG", CellRendererEditor.valueOf(table.getValueAt(2, 0)));
			// Cell (0, 2) is not editable, since the table is read-only.
			assertFalse(table.isCellEditable(0, 2));
			assertTrue(costs.getTotalsText().contains("150.50"), costs.getTotalsText());
			assertTrue(costs.getTotalsText().contains("4.25"), costs.getTotalsText());
		});
		EditorModel model = new EditorModel(securities.model, "/securities/", securities.calculation, null);
		// compareTo ignores scale, so 150.50 matches whatever scale the model stores.
		assertEquals(0, new BigDecimal("150.50").compareTo((BigDecimal) model.getValue("totals/administrationCostsEffective_securities")));
		assertEquals(0, new BigDecimal("4.25").compareTo((BigDecimal) model.getValue("totals/interestSavings_securities")));
	}
}
