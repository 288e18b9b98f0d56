package unnamed;

/**
 * The busy wheel of a {@link WaitDialog}: prepared before the work runs and started when the
 * dialog is shown. It turns only while it is on screen.
 */
public class BusyPanel extends BusyAnimation {

	public BusyPanel() {
		super(null);
	}

	/** Sets the wheel back to its first frame. */
	public void prepare() {
		restartFrames();
	}

	@Override
	public synchronized void start() {
		if (isShowing()) {
			super.start();
		}
	}
}
