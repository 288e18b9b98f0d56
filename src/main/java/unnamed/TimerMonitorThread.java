package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * The workhorse for TimerMonitor - scans its registry routinely and dispatches
 */
final class TimerMonitorThread extends Thread {

	/* Milliseconds to wait inbetween cycles	*/
	private final int sleepMillis = 100;

	private final Object lock = new Object();

	/* The collection of registered timers	*/
	private final Map<Integer, TimerEntry> timers;

	/* signal termination of the processor	*/
	private boolean stopRequested = false;


	TimerMonitorThread(TimerMonitor owner, final Map dataStore) {
		super("TimerMonitor-Processor");
		setDaemon(true);
		this.owner = owner;
		this.timers = dataStore;
	}

	@Override
	public void run() {
		for (; !stopRequested;) {
			try {
				/* collect all callbacks to dispatch */
				TimerEntry[] collected = null;
				// Snapshot under the lock so dispatching, which waits on the event dispatch
				// thread, runs without holding it.
				synchronized (timers) {
					final Collection<TimerEntry> tmp = timers.values();
					if (null != tmp && !tmp.isEmpty()) {
						collected = tmp.toArray(new TimerEntry[tmp.size()]);
					}
				}
				/* the meat and potatoes	*/
				if (null != collected && collected.length > 0) {
					owner.idleCount = 0;
					// An entry is ticked in the first cycle after its period has passed since its last
					// tick, so a period below 100 ms ticks each cycle.
					final long now = System.currentTimeMillis();
					for (final TimerEntry e : collected) {
						if (now - e.lastTick >= e.period) {
							e.lastTick = now;
							owner.dispatch(e);
						}
					}
				} else {
					/* after too many idle cycles, block until a timer gets registered	*/
					if (++owner.idleCount > 100) {
						owner.idleCount = 0;
						owner.signal.await();
						// Skips the sleep so a newly registered timer ticks right away.
						continue;
					}
				}

				// pause between cycles
				sleep(sleepMillis);

			} catch (InterruptedException ex) {
				if (stopRequested) {
					return;
				}

			} catch (ConcurrentModificationException ex) {
				// retry, only to find an empty array quickly
			}
		}
	}

	final TimerMonitor owner;
}
