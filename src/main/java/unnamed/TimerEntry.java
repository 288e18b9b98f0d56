package unnamed;

/**
 * Pairs a callback with its requested tick interval in milliseconds.
 */
final class TimerEntry {
	AnimationCallback callback;
	private final long period;		// the tick interval, in milliseconds.

	TimerEntry(AnimationCallback callback, long interval) {
		this.callback = callback;
		period = interval;
	}
}
