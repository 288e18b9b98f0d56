package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The wait dialog shows its busy animation while the work runs, and only then. */
class WaitDialogTest {

	@Test
	void busyAnimationIsShownWhileTheWorkRuns() throws Exception {
		AtomicBoolean shown = new AtomicBoolean();
		WaitDialog dialog = new WaitDialog(null) {
			@Override
			protected void doWork() {
				for (int i = 0; i < 100 && !busyPanel.isShowing(); i++) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
				shown.set(busyPanel.isShowing() && busyPanel.getWidth() > 0 && busyPanel.getHeight() > 0);
			}
		};
		dialog.startWorking();
		dialog.dispose();
		assertTrue(shown.get());
	}

	@Test
	void busyAnimationStopsWhenTheDialogIsHidden() throws Exception {
		WaitDialog dialog = new WaitDialog(null) {
			@Override
			protected void doWork() {
				for (int i = 0; i < 100 && !AnimationTimers.getInstance().isRunning(busyPanel); i++) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		dialog.startWorking();
		SwingUtilities.invokeAndWait(() -> { });
		try {
			assertFalse(AnimationTimers.getInstance().isRunning(dialog.busyPanel));
		} finally {
			dialog.dispose();
		}
	}
}
