package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.TaxInstanceContext;

import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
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
 * A security added by its valor number while the data folder holds no price list.
 */
class MissingKurslisteTest {

	@TempDir
	Path dir;

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@Test
	void addingByValorNumberSaysThatThePriceListIsMissingAndTheListGoesOn() throws Exception {
		Properties settings = (Properties) field(AppContext.class, "settings").get(AppContext.getInstance());
		Field loaded = field(KurslisteFactory.class, "db");
		Object before = loaded.get(null);
		// the price list's folder without its database
		Files.createDirectory(dir.resolve("kl"));
		settings.setProperty("alternativeDataPath", dir.toString());
		loaded.set(null, null);
		TaxInstanceContext context = new TaxInstanceContext();
		Document2 declaration = new BareDeclaration(context);
		try {
			SwingUtilities.invokeLater(() -> new KurslisteUI().showSecurities(context, declaration));
			JDialog list = ComponentSearch.waitForDialog("the securities list did not show");
			SwingUtilities.invokeAndWait(() -> ((JTextField) ComponentSearch.find(list, "fieldValor")).setText("1234567"));
			SwingUtilities.invokeLater(() -> ((JButton) ComponentSearch.find(list, "buttonAddValor")).doClick());
			JOptionPane message = null;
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
			SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(shown).dispose());
			SwingUtilities.invokeAndWait(() -> {
				assertEquals(0, ((JTable) ComponentSearch.find(list, "tableSecurities")).getRowCount());
				list.dispose();
			});
			assertTrue(AppContext.getInstance().isKurslisteMissing());
		} finally {
			if (loaded.get(null) != null) {
				((KurslisteCacheEntry) loaded.get(null)).dispose();
			}
			loaded.set(null, before);
			settings.remove("alternativeDataPath");
		}
	}
}
