/*
 * Tests WaitDialog through subclasses whose doWork polls the dialog's busyPanel. The first checks
 * that the panel shows with a non-zero size while the work runs. The second checks that the
 * panel's animation timer is not running once startWorking has returned and the queued events have
 * run. The third checks that a dialog created without an owner takes the splash frame as its owner
 * while the splash is enabled, and it restores the provider and the setting afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jgoodies.splash.Splash;
import com.jgoodies.splash.SplashProvider;

/** The wait dialog shows its busy animation while the work runs, and only then. */
class WaitDialogTest {

	@Test
	void busyAnimationIsShownWhileTheWorkRuns() throws Exception {
		// An anonymous class can only capture effectively final locals, so doWork records its
		// result through this AtomicBoolean.
		AtomicBoolean shown = new AtomicBoolean();
		WaitDialog dialog = new WaitDialog(null) {
			@Override
			protected void doWork() {
				// Polls up to 100 times at 20 ms each, about two seconds in all, and stops early
				// once the panel shows or the thread is interrupted.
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
		// An empty task on the event thread makes events queued before it run before the check.
		SwingUtilities.invokeAndWait(() -> { });
		try {
			assertFalse(AnimationTimers.getInstance().isRunning(dialog.busyPanel));
		} finally {
			dialog.dispose();
		}
	}

	/** A wait dialog opened while the start-up splash shows, with no window of its own, has the splash frame as owner. */
	@Test
	void aWaitDialogDuringTheSplashIsOwnedByTheSplashFrame() throws Exception {
		SplashProvider before = Splash.getProvider();
		Properties settings = ContextSettings.settings();
		// setProperty returns the former value, which is kept so the finally block can restore it
		// or remove the key.
		Object enabled = settings.setProperty("isSplashEnabled", "true");
		SplashWindowProvider splash = new SplashWindowProvider(new ImageIcon());
		Splash.setProvider(splash);
		WaitDialog dialog = null;
		try {
			dialog = new WaitDialog(null) {
				@Override
				protected void doWork() {
				}
			};
			assertSame(splash.getSplashFrame(), dialog.getOwner());
		} finally {
			if (dialog != null) {
				dialog.dispose();
			}
			splash.closeSplash();
			Splash.setProvider(before);
			if (enabled == null) {
				settings.remove("isSplashEnabled");
			} else {
				settings.setProperty("isSplashEnabled", (String) enabled);
			}
		}
	}
}
