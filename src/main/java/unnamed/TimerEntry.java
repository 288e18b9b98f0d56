package unnamed;

/**
 * Pairs a callback with its requested tick interval in milliseconds.
 */
final class TimerEntry {
	AnimationCallback callback;
	final long period;		// the tick interval, in milliseconds.
	long lastTick;		// when the processor last ticked it, in milliseconds; 0 before the first tick.

	TimerEntry(AnimationCallback callback, long interval) {
		this.callback = callback;
		period = interval;
	}
}
