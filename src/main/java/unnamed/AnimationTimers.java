package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.logging.Logger;

/**
 * A framework for recurring timed events of any granularity
 */
public final class AnimationTimers {

	static final Logger logger = Logger.getLogger(AnimationTimers.class.getName());

	/**
	 * A singleton
	 */
	private static final AnimationTimers INSTANCE = new AnimationTimers();

	/**
	 * Handles of registered timers, keyed by the callback's hash
	 */
	private Map<Integer, TimerHandle> timers = new HashMap<>();

	/**
	 * Singleton constructor
	 */
	private AnimationTimers() {
	}

	/**
	 * Fetch the instance singleton
	 *
	 * @return the singleton
	 */
	public static AnimationTimers getInstance() {
		return INSTANCE;
	}

	/**
	 * Checks if the given Callback is receiving ticks
	 * @return {@code true} if the given Callback is active.
	 * @param cb Callback to inspect
	 */
	public synchronized boolean isRunning(AnimationCallback cb) {
		// Callbacks are keyed by hashCode, so two callbacks with equal hashes share one entry.
		final Integer key = keyOf(cb);
		return null != timers.get(key);
	}

	/**
	 * Commence ticks for the given Callback
	 * @param cb the callback to tick
	 * @param type the timer strategy, Swing if null
	 * @param initialDelay delay before the first tick, used by Util timers
	 * @param interval milliseconds between ticks
	 */
	public synchronized void start(final AnimationCallback cb, final TimerType type, final long initialDelay, int interval) {
		// abort on useless arguments
		if (null == cb) {
			// A null callback registers nothing.
			return;
		}
		
		// if no Type is given, resort to Swing dispatching timer
		final TimerType activeType = (null == type) ? TimerType.Swing : type;
		// key of the callback
		final Integer key = keyOf(cb);
		switch (activeType) {
			// dispatch on EventQueue
			case Swing : {
				// Ticks on the event dispatch thread; initialDelay is not used for this type.
				final javax.swing.Timer handle = new javax.swing.Timer(interval, createActionListener(cb));
				timers.put(key, new TimerHandle(key, handle));
				handle.start();
				break;
			}
			// use java/util/Timer
			case Util : {
				// One Timer thread per callback; ticks run on that thread, not on the event
				// dispatch thread.
				final java.util.Timer handle = new java.util.Timer();
				timers.put(key, new TimerHandle(key, handle));
				handle.schedule(createTimerTask(cb), initialDelay, interval);
				break;
			}
			// use one own java/lang/Thread for each subscription
			case Thread : {
				// initialDelay is not used; ticks start immediately.
				final ThreadTimer handle = new ThreadTimer(this, cb, interval);
				timers.put(key, new TimerHandle(key, handle));
				handle.start();
				break;
			}
			// use a shared Thread, get callbacks dispatched on Event Queue
			case Monitor : {
				final TimerMonitor timerMonitor = TimerMonitor.getInstance();
				// Ticks come through the shared monitor thread on the event dispatch thread;
				// initialDelay is not used.
				timerMonitor.register(key, cb, interval); 
				timers.put(key, new TimerHandle(key, timerMonitor));
				break;
			}
			default:
			{
				break;
			}
		}
	}

	/**
	 * Cancel ticks for the given Callback
	 * @param cb the callback to stop
	 */
	public synchronized void stop(final AnimationCallback cb) {
		final Integer key = keyOf(cb);
		final TimerHandle handle = timers.get(key);
		if (null != handle) {
			// Clearing the handle makes a later cancel2 on it do nothing.
			timers.remove(key);
			handle.cancel2();
			handle.handle = null;
		} else {
			// A callback with no registered timer leaves the other timers running.
			logger.warning("Got stop timer invocation with invalid callback=<" + cb + ">");
		}
	}

	private TimerTask createTimerTask(final AnimationCallback cb) {
		return new TimerTask() {
				@Override
				public final void run() { 
					cb.tick();
				}
		};
	}
	
	private ActionListener createActionListener(final AnimationCallback cb) {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				cb.tick();
			}	
		};
	}

	/**
	 * Compute a key for the given Callback
	 * @param cb the callback
	 * @return a Callback's hashCode or 0 if the value is null
	 */
	private Integer keyOf(final Object cb) {
		// null maps to key 0.
		return (null == cb) ? 0 : cb.hashCode();
	}

}
