package unnamed;

/**
 * An enum of implementation strategies for various timing cycles
 */
public enum TimerType {
    /**
     * Use the Utility class Timer
     */
	Util,

    /**
     * Use the Swing EventQueue-enabled timer
     */
    Swing,
	
    /**
	 * Allocate a Thread for each subscription
	 */
	Thread,
		
	/**
	 * Dispatch ticks for all scheduled timings on one thread
	 */
	Monitor;
}
