package unnamed;

import java.awt.EventQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A wrapper around a thread, a collection to hold timer entries and a routine
 * to invoke them repeatedly at given intervals.
 *
 */
final class TimerMonitor {

	private final static Logger logger = Logger.getLogger(AnimationTimers.class.getName());

	/* a signal for other threads to wake up the processor	*/
	/* package */ WaitSignal signal = new WaitSignal();

	/* number of cycles where the queue remained empty, stopping on too many inert cycles For performance improvement	*/
	/* package */ int idleCount = 0;


	/**
	 * @return the singleton
	 */
	public static TimerMonitor getInstance() {
		return INSTANCE;
	}

	/**
	 * Registering an existing key keeps the first entry and its interval. Wakes the processor if
	 * it blocked after idling, or keeps it from blocking if it is about to.
	 */
	public void register(Integer key, AnimationCallback callback, long interval) {
		// insert entry into collection
		synchronized (timers) {
			final TimerEntry entry = timers.get(key);
			if (null == entry) {
				timers.put(key, new TimerEntry(callback, interval));
			}
		}
		// start the scheduler if needed when adding jobs; sent even while it runs, as it may be
		// about to block, and the signal keeps a release until the next wait takes it
		signal.release();
	}

	public void unregister(Integer key) {
		// unregister the timer by plucking it from the registry
		synchronized (timers) {
			// Removal does not affect a snapshot already taken, so one more tick can follow.
			timers.remove(key);
		}
	}

	void dispatch(final TimerEntry entry) {
		// On the event dispatch thread the tick runs directly, since invokeAndWait there would
		// throw.
		if (EventQueue.isDispatchThread()) {
			entry.callback.tick();
		} else {
			try {
				// Blocks the processor until the tick finishes, so ticks never overlap; failures,
				// including those from tick, are logged.
				EventQueue.invokeAndWait(new Runnable() {

					@Override
					public void run() {
						entry.callback.tick();
					}
					
				});
			} catch (Throwable t) {
				logger.log(Level.WARNING, "handleTimerTickInternal()", t);
			}
		}
	}

	/**
	 * Initialized once as the singleton instance
	 */
	private static TimerMonitor INSTANCE = new TimerMonitor();

	/**
	 * The timers currently running
	 */
	private Map<Integer, TimerEntry> timers = new HashMap<>();

	/**
	 * The thread listening to timer requests
	 */
	private TimerMonitorThread processor;

	private TimerMonitor() {
		// The processor starts when the class initializes and shares the timers map, locking on
		// it.
		processor = new TimerMonitorThread(this, timers);
		processor.start();
	}
}
