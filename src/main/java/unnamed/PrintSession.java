package unnamed;

/**
 * DynamicPageGenerator calls prepare only when isReady is false, and calls release once, on close.
 */
interface PrintSession {

	boolean isReady();

	void prepare();

	void release();

	/** A print in the job's language starts: texts are no longer cached in one language. */
	static void start() {
		Messages2.setLocaleCaching(false);
	}

	/** The print ended or was cancelled: texts are cached again. */
	static void stop() {
		Messages2.setLocaleCaching(true);
	}
}
