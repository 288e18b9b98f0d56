package unnamed;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Closes all windows after each test of a class that starts the program or shows its dialogs.
 */
public class ClosesWindows implements AfterEachCallback {

	@Override
	public void afterEach(ExtensionContext test) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}
}
