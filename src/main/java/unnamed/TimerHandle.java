package unnamed;

/**
 * The handle for a scheduled repetitive task, capable of cleaning up any type of task
 */
class TimerHandle {

	TimerHandle(final Integer key, Object handle) {
		this.key = key;
		this.handle = handle;
	}


	/**
	 * Cancels whichever timer kind it wraps; a cleared handle does nothing. For the monitor only
	 * this key is removed and the shared thread keeps running.
	 */
	final void cancel2() {
		if (null != handle) {
			if (handle instanceof TimerMonitor) {
				((TimerMonitor)handle).unregister(key);
			} else if (handle instanceof ThreadTimer) {
				((ThreadTimer)handle).cancel();
			} else if (handle instanceof javax.swing.Timer) {
				((javax.swing.Timer)handle).stop();
			} else if (handle instanceof java.util.Timer) {
				((java.util.Timer)handle).cancel();
			}
		}
	}

	private Integer key;
	Object handle;
}
