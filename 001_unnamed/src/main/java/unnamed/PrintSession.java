package unnamed;

/**
 * DynamicPageGenerator calls prepare only when isReady is false, and calls release once, on close.
 */
interface PrintSession {

	boolean isReady();

	void prepare();

	void release();
}
