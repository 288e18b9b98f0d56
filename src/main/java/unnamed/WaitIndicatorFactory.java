package unnamed;

/**
 * Provide a valid instance of {@code Overlay}
 */
public final class WaitIndicatorFactory {
	
	/**
	 * Create an instance of Overlay
	 * @param t the wanted indicator type
	 * @param resource the resource of an animated GIF
	 * @return the indicator, a DotSpinnerOverlay if none other could be made
	 */
	public static Overlay createIndicator(final WaitIndicatorType t, final String resource) {
		// Never returns null: a null type or a GIF that fails to load yields a DotSpinnerOverlay.
		// resource is read only for AnimatedGif.
		Overlay result = null;
		if (null != t) {
			switch (t) {
				case FadingWheel: {
					result = new LineSpinnerOverlay();
					break;
				}
				case InfiniteWheel: {
					result = new DotSpinnerOverlay();
					break;
				}
				case AnimatedGif: {
					final GifWaitIndicator tmp = new GifWaitIndicator();
					tmp.load(resource);
					// Only if success
					if (tmp.isLoaded()) {
						result = tmp;
					}
					break;
				}
			}
		}
		// Default
		if (null == result) {
			result = new DotSpinnerOverlay();
		}
		return result;
	}
}
