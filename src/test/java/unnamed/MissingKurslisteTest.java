/*
 * Points the data path at a temporary folder whose kl directory holds no database, and clears the
 * cached price list held in KurslisteFactory's static db field through reflection. With that,
 * adding a security by valor in the securities dialog must show the securities.missing message and
 * add no row, and AppContext must report the list as missing. Pressing OK on a bond's purchases
 * and sales dialog must show the same message while the bond keeps its units at year end and gets
 * no year-end tax value. The finally block disposes any price list loaded meanwhile, puts the
 * saved one back and removes the path setting.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.TaxInstanceContext;

import java.awt.Window;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A security added by its valor number, and a bond's purchases and sales, while the data folder holds no
 * price list.
 */
class MissingKurslisteTest {

	/**
	 * JUnit creates this folder for the test and deletes it afterwards.
	 */
	@TempDir
	Path dir;

	/**
	 * Opens a private field for reading and writing through reflection.
	 */
	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@Test
	void addingByValorNumberAndOkOnABondsPurchasesAndSalesSayThatThePriceListIsMissingAndTheListGoesOn() throws Exception {
		// The application's private settings object, where the data path is overridden.
		Properties settings = (Properties) field(AppContext.class, "settings").get(AppContext.getInstance());
		Field loaded = field(KurslisteFactory.class, "db");
		// db is static, so get and set take null as the target; the value before the test is kept
		// for restoring.
		Object before = loaded.get(null);
		// the price list's folder without its database
		Files.createDirectory(dir.resolve("kl"));
		settings.setProperty("alternativeDataPath", dir.toString());
		// Clearing the cached price list means the next lookup cannot reuse one already loaded
		// from the real data folder.
		loaded.set(null, null);
		TaxInstanceContext context = new TaxInstanceContext();
		Document2 declaration = BareDeclaration.shown(context);
		try {
			SwingUtilities.invokeLater(() -> new KurslisteUI().showSecurities(context, declaration));
			JDialog list = ComponentSearch.waitForDialog("the securities list did not show");
			SwingUtilities.invokeAndWait(() -> ((JTextField) ComponentSearch.find(list, "fieldValor")).setText("1234567"));
			// Queued rather than waited for: the click leads to a message dialog, and waiting on
			// it would hold the test thread until it closed.
			SwingUtilities.invokeLater(() -> ((JButton) ComponentSearch.find(list, "buttonAddValor")).doClick());
			JOptionPane message = null;
			// Polls up to 500 times at 20 ms, about ten seconds, taking any showing dialog other
			// than the list and its first content component as the option pane.
			for (int i = 0; i < 500 && message == null; i++) {
				for (Window window : Window.getWindows()) {
					if (window != list && window instanceof JDialog && window.isShowing()) {
						message = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					}
				}
				Thread.sleep(20);
			}
			assertEquals(Messages3.getString("securities.missing"), message.getMessage());
			JOptionPane shown = message;
			// The message is closed by disposing its window, not by pressing a button.
			SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(shown).dispose());
			SwingUtilities.invokeAndWait(() -> {
				assertEquals(0, ((JTable) ComponentSearch.find(list, "tableSecurities")).getRowCount());
				list.dispose();
			});
			// The failed lookup is recorded in AppContext as a missing price list.
			assertTrue(AppContext.getInstance().isKurslisteMissing());

			// a bond's purchases and sales keep their units at the end, not valued
			KurslisteUI.Securities securities = KurslisteUI.securitiesOf(context, declaration);
			// A new entry on the same list, which becomes entry 0 since the failed add left the
			// list empty.
			EditorModel bond = new EditorModel(securities.model, KurslisteUI.LIST + "/", securities.add(), null);
			bond.setValue("securitiesNumber", "2345678");
			// The tax value is marked as a percentage, as for a bond whose movements count nominal
			// amounts.
			bond.setValue("details/asset/isTaxValuePercent", Boolean.TRUE);
			ZuAbgangData movements = new ZuAbgangData();
			// Worked through: opening balance 5000, purchase of 7000 on 1 August 2016 and sale of
			// 2000 on 1 September 2016 leave 5000 + 7000 − 2000 = 10000 at year end.
			movements.setOpeningBalance(5000.0);
			movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 7, 1).getTime(), 7000.0, "purchase"));
			movements.getEntries().add(new ZuAbgangEntry(new GregorianCalendar(2016, 8, 1).getTime(), -2000.0, "sale"));
			ZuAbgangView.write(securities, 0, movements);
			// The dialog is queued with no parent window so the test thread can go on to find it.
			SwingUtilities.invokeLater(() -> ZuAbgangView.show(null, context, declaration, securities, 0));
			JDialog changes = ComponentSearch.waitForDialog("the purchases and sales did not show");
			SwingUtilities.invokeLater(() -> ((JButton) ComponentSearch.find(changes, "buttonOk")).doClick());
			JDialog missing = ComponentSearch.waitForDialog("the missing price list was not reported", changes);
			assertEquals(Messages3.getString("securities.missing"), ((JOptionPane) missing.getContentPane().getComponent(0)).getMessage());
			SwingUtilities.invokeAndWait(missing::dispose);
			SwingUtilities.invokeAndWait(() -> { });
			// The units at the end come from the movements alone: 10000, as worked above.
			assertEquals(0, new BigDecimal("10000").compareTo((BigDecimal) bond.getValue("faceValueQuantity")));
			// Without a price list the bond gets no year-end tax value.
			assertNull(bond.getValue("taxValueEndOfYear"));
		} finally {
			// A price list loaded during the test is disposed before the saved one is put back,
			// and the path setting is removed so later tests use the real data folder.
			if (loaded.get(null) != null) {
				((KurslisteCacheEntry) loaded.get(null)).dispose();
			}
			loaded.set(null, before);
			settings.remove("alternativeDataPath");
		}
	}
}
