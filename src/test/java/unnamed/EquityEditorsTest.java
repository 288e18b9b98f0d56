package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static unnamed.ComponentSearch.find;

import com.beltavia.app.tool.TaxInstanceContext;

import java.awt.Container;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Securities of a declaration's list entered through their editors: with the price list (valor
 * number) and by hand.
 */
class EquityEditorsTest {

	private final TaxInstanceContext context = new TaxInstanceContext();
	private final KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, new BareDeclaration(context));
	private final KurslisteUI.SecuritiesTableModel list = new KurslisteUI.SecuritiesTableModel(securities);

	/** Types the text into the panel's field of the name and confirms it with Enter. */
	static void type(Container panel, String name, String text) {
		JTextField field = (JTextField) find(panel, name);
		field.setText(text);
		field.postActionEvent();
	}

	/** The editor shown in a frame of its own size. */
	static JFrame show(AbstractAssetPanel editor) {
		JFrame frame = new JFrame();
		frame.add(editor);
		frame.pack();
		return frame;
	}

	@Test
	void aSecurityOfThePriceListShowsItsFiguresAndDistributionsAndTakesTheUnitsHeld() {
		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);
		KurslisteEquityEditor editor = KurslisteUI.addFromKursliste(securities, kursliste, "1234567", context, null);
		kursliste.dispose();
		JFrame frame = show(editor);

		assertEquals("Muster Holding AG", ((JTextField) find(editor, "detailedDescription")).getText());
		assertEquals("CHF", ((JTextField) find(editor, "currency")).getText());
		assertEquals("55.50", ((JTextField) find(editor, "taxValue")).getText());
		JTable payouts = (JTable) find(editor, "details/revenue");
		assertEquals("10.05.2016", payouts.getValueAt(0, 0));
		assertEquals(0, new BigDecimal("2.5").compareTo((BigDecimal) payouts.getValueAt(0, 4)));
		type(editor, "faceValueQuantity", "10");
		frame.dispose();
		editor.dispose();

		assertEquals("Aktie", list.getValueAt(0, 2));
		assertEquals(0, new BigDecimal("555").compareTo(securities.totals()[0]));
		assertEquals(0, new BigDecimal("25").compareTo(securities.totals()[1]));
	}

	@Test
	void aShareEnteredByHandTakesNameAmountCurrencyAndItsDistributions() {
		EditorModel entry = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
		ManualEquityEditor editor = new ManualEquityEditor(new EditorContext(context, null, entry), AssetType2.Aktie);
		editor.apply(editor.hasPayouts(), true);
		JFrame frame = show(editor);

		type(editor, "details/description", "Family Estate SA");
		JComboBox<?> currency = (JComboBox<?>) find(editor, "details/originalCurrency");
		// the franc is offered once, first, though the currency list holds it too
		assertEquals("CHF", currency.getItemAt(0));
		assertEquals("EUR", currency.getItemAt(1));
		currency.setSelectedItem("EUR");
		type(editor, "details/asset/taxValue", "8'400");
		JTable payouts = (JTable) find(editor, "details/revenue");
		payouts.setValueAt("30.06.2016", 0, 1);
		payouts.setValueAt(new BigDecimal("120"), 0, 4);
		assertEquals("30.06.2016", payouts.getValueAt(0, 1));
		frame.dispose();
		editor.dispose();

		assertEquals("Family Estate SA", list.getValueAt(0, 1));
		assertEquals("EUR", list.getValueAt(0, 3));
		assertEquals(Boolean.TRUE, entry.getValue("details/custom"));
		// EUR 8'400 at the price list's year-end rate of 1.072, in francs
		assertEquals(0, new BigDecimal("9005").compareTo(securities.totals()[0]));
		// its distributions count for the units held, as those of the price list do
		list.setValueAt("10", 0, KurslisteUI.QUANTITY);
		assertEquals(0, new BigDecimal("1200").compareTo(securities.totals()[1]));
	}
}
