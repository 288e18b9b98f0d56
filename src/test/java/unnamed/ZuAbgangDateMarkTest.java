/*
 * Opens the purchases-and-sales dialog for a savings security added to the list. It types a date
 * from 2015 and then one from 2016 into the first cell, reading the tooltip of the rendered cell
 * after each. The first date must carry the out-of-period message and the second none.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static unnamed.ComponentSearch.find;

import com.beltavia.app.tool.TaxInstanceContext;


import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The date of a purchase or sale of the Zu-/Abgang table is marked while it lies outside the
 * declaration's period, whose purchases and sales alone are counted.
 */
class ZuAbgangDateMarkTest {

	@Test
	void aDateOutsideTheTaxYearIsMarked() throws Exception {
		TaxInstanceContext context = new TaxInstanceContext();
		Document2 declaration = new BareDeclaration(context);
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, declaration);
		new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null).setValue("detailedDescription", "Savings");
		// The dialog is opened later on the event thread, and the test thread finds it through
		// waitForDialog.
		SwingUtilities.invokeLater(() -> ZuAbgangView.show(null, context, declaration, securities, 0));
		JDialog dialog = ComponentSearch.waitForDialog("the purchases and sales did not show");
		JTable grid = (JTable) find(dialog.getContentPane(), "tableZuAbgang");
		String[] marks = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			grid.setValueAt("15.12.2015", 0, 0);
			// prepareRenderer returns the renderer component configured for that cell, and its
			// tooltip carries the mark.
			marks[0] = ((JComponent) grid.prepareRenderer(grid.getCellRenderer(0, 0), 0, 0)).getToolTipText();
			grid.setValueAt("15.12.2016", 0, 0);
			marks[1] = ((JComponent) grid.prepareRenderer(grid.getCellRenderer(0, 0), 0, 0)).getToolTipText();
		});
		// The dialog is disposed before the assertions, so it is closed even when one of them
		// fails.
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertEquals(Messages2.getString("ZuAbgang", "dateOutsidePeriod"), marks[0]);
		assertNull(marks[1]);
	}
}
