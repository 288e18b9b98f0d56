package unnamed;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.SwingWorker;

/**
 * Work done away from the event thread while the owner window shows the wait cursor.
 */
public abstract class BackgroundTask {
	private final Component owner;

	public BackgroundTask(Component owner) {
		this.owner = owner;
	}

	protected abstract void doWork();

	public void startWorking() {
		if (owner != null) {
			owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() {
				doWork();
				return null;
			}

			@Override
			protected void done() {
				if (owner != null) {
					owner.setCursor(Cursor.getDefaultCursor());
				}
			}
		}.execute();
	}
}
