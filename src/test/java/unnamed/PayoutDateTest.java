/*
 * Runs the same checks on two table models: the editor's distributions table (column 1) and the
 * transaction rows (column 0). Each cell starts at a valid date. For each bad text, the error
 * message shown must name that text, and the cell must keep the valid date.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.app.tool.TaxInstanceContext;

import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/**
 * A date typed into the table of distributions of a share entered by hand and into the purchases
 * and sales of a security.
 */
class PayoutDateTest {

	@Test
	void aDateIsDayMonthAndFourDigitYearAllOfTheTextElseItIsRefusedWithItsMessage() throws Exception {
		TaxInstanceContext context = new TaxInstanceContext();
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, new BareDeclaration(context));
		EditorModel entry = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
		ManualEquityEditor editor = new ManualEquityEditor(new EditorContext(context, null, entry), AssetType2.Aktie);
		editor.apply(editor.hasPayouts(), true);
		JFrame frame = new JFrame();
		frame.add(editor);
		frame.pack();
		TableModel payouts = ((JTable) ComponentSearch.find(editor, "details/revenue")).getModel();
		ElementSettings changes = AppLogging.getTransactionLog();
		// Gives the transaction log a row 0 for the second table to edit.
		changes.addRow();

		for (Object[] table : new Object[][] { { payouts, 1 }, { new ZuAbgangView.Rows(changes), 0 } }) {
			TableModel rows = (TableModel) table[0];
			int column = (Integer) table[1];
			rows.setValueAt("15.05.2016", 0, column);
			for (String text : new String[] { "32.13.2016", "15.05.16", "15.05.2016x" }) {
				// Set from a queued event-thread task so this thread stays free to find and close
				// the message that the refusal shows.
				SwingUtilities.invokeLater(() -> rows.setValueAt(text, 0, column));
				JDialog message = ComponentSearch.waitForDialog("the bad date was not reported");
				assertEquals(MessageFormat.format(Messages3.getString("payouts.badDate"), text),
						((JOptionPane) message.getContentPane().getComponent(0)).getMessage());
				SwingUtilities.invokeAndWait(message::dispose);
				// An empty task run after the dispose, so event-thread work still queued finishes
				// before the cell is read.
				SwingUtilities.invokeAndWait(() -> { });
				assertEquals("15.05.2016", rows.getValueAt(0, column));
			}
		}
		frame.dispose();
		editor.dispose();
	}
}
