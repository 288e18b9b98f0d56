package unnamed;

import java.util.logging.Level;

/**
 * A Thread for frame-rate type of events in animations, game play, etc,
 *
 */
final class ThreadTimer extends Thread {

	final AnimationTimers owner;

	ThreadTimer(AnimationTimers owner, final AnimationCallback cb, final long interval) {
		super("Animation Timer-Thread");
		this.owner = owner;

		// Daemon, so a forgotten timer does not keep the JVM alive.
		setDaemon(true);
		callback = cb;
		delayMillis = interval;
	}

	/**
	 * Stop notifying for ticks
	 */
	final void cancel() {
		stopped = true;
		// The interrupt wakes the thread from sleep so it sees the stop flag.
		interrupt();
		callback = null;
	}

	/**
	 * Tick the callback on this thread, then sleep for the interval, until cancelled
	 */
	public void run() {
		for (; !stopped && null != callback;) {
			try {
				callback.tick();

				// The delay follows each tick, so the period is tick time plus delayMillis.
				sleep(delayMillis);
			} catch (InterruptedException ex) {
				if (stopped) {
					return;
				}

			} catch (Throwable ex) {
				// Exceptions from tick are logged and the loop keeps ticking.
				AnimationTimers.logger.log(Level.INFO, "Caught exception in timer-thread", ex);
				try {
					sleep(delayMillis);
				} catch (InterruptedException ie) {
					if (stopped) {
						return;
					}
				}
			}
		}
	}

	private boolean stopped = false;
	private long delayMillis;
	// the Callback to tick
	private AnimationCallback callback;
}
