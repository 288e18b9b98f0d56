package unnamed;

/**
 * An enumeration of types how work in progress is to be signalized
 *
 */
public enum WaitIndicatorType {
	
	/**
	 * Built as a LineSpinnerOverlay by WaitIndicatorFactory.
	 */
	FadingWheel,
	
	/**
	 * Built as a DotSpinnerOverlay, which is also the factory's fallback.
	 */
	InfiniteWheel,
	
	/**
	 * Needs a loadable GIF resource, else the factory falls back.
	 */
	AnimatedGif
}
