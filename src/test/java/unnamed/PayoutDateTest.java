package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.app.tool.TaxInstanceContext;

import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A date typed into the table of distributions of a share entered by hand.
 */
class PayoutDateTest {

	@Test
	void anImpossibleDateIsRefusedWithItsMessage() throws Exception {
		TaxInstanceContext context = new TaxInstanceContext();
		KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, new BareDeclaration(context));
		EditorModel entry = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
		ManualEquityEditor editor = new ManualEquityEditor(new EditorContext(context, null, entry), AssetType2.Aktie);
		editor.apply(editor.hasPayouts(), true);
		JFrame frame = new JFrame();
		frame.add(editor);
		frame.pack();
		JTable payouts = (JTable) ComponentSearch.find(editor, "details/revenue");

		SwingUtilities.invokeLater(() -> payouts.setValueAt("32.13.2016", 0, 1));
		JDialog message = ComponentSearch.waitForDialog("the bad date was not reported");
		assertEquals(MessageFormat.format(Messages3.getString("payouts.badDate"), "32.13.2016"),
				((JOptionPane) message.getContentPane().getComponent(0)).getMessage());
		SwingUtilities.invokeAndWait(message::dispose);
		SwingUtilities.invokeAndWait(() -> { });
		assertNull(payouts.getValueAt(0, 1));
		frame.dispose();
		editor.dispose();
	}
}
