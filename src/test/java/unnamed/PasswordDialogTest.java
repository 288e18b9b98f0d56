/*
 * Drives the modal password dialog as a user would: typeAndClose builds it on the event thread,
 * shows it from a queued event-thread task, and waits until it is visible. It then types the
 * password and confirms or cancels, and waits on a latch that is released when showDialog returns.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Opens the password prompt as the program does (modal, on the event thread), types a password
 * into it and then confirms with Enter or presses Cancel.
 */
class PasswordDialogTest {

	private static final String TYPED = "s3cret";

	@Test
	void confirmedDialogGivesTheTypedPassword() throws Exception {
		PasswordDialog dialog = typeAndClose(true);
		assertFalse(dialog.isCancelled());
		assertEquals(TYPED, dialog.getPassword());
	}

	@Test
	void cancelledDialogGivesNoPassword() throws Exception {
		PasswordDialog dialog = typeAndClose(false);
		assertTrue(dialog.isCancelled());
		assertEquals("", dialog.getPassword());
	}

	private static PasswordDialog typeAndClose(boolean confirm) throws Exception {
		PasswordDialog[] holder = new PasswordDialog[1];
		// Built inside invokeAndWait on the event thread; the one-element array carries the
		// instance out of the lambda.
		SwingUtilities.invokeAndWait(() -> holder[0] = new PasswordDialog(new JFrame(), false));
		PasswordDialog dialog = holder[0];
		CountDownLatch closed = new CountDownLatch(1);
		// Queued with invokeLater because showDialog returns only when the modal dialog closes;
		// waiting on it here would leave this thread unable to type into the dialog.
		SwingUtilities.invokeLater(() -> {
			dialog.showDialog();
			closed.countDown();
		});
		// Polls every 20 ms for at most ten seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!dialog.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(dialog.isShowing(), "dialog did not open");
		SwingUtilities.invokeAndWait(() -> {
			JPasswordField field = ComponentSearch.find(dialog, JPasswordField.class);
			for (char c : TYPED.toCharArray()) {
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
						KeyEvent.VK_UNDEFINED, c));
			}
			if (confirm) {
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						KeyEvent.VK_ENTER, '\n'));
			} else {
				ComponentSearch.findButton(dialog, Messages2.getString("Framework", "dlgEnterPassword.btnCancel.text")).doClick();
			}
		});
		// The ten-second bound makes a dialog that stays open fail here instead of hanging the
		// test.
		assertTrue(closed.await(10, TimeUnit.SECONDS), "dialog did not close");
		return dialog;
	}
}
