package unnamed;

/**
 * How strongly a watermark covers the page.
 */
public enum DrawStyle {
	/** A light mark that leaves the page readable. */
	GENTLE(0.2f);

	private final float opacity;

	DrawStyle(float opacity) {
		this.opacity = opacity;
	}

	public float getOpacity() {
		return opacity;
	}
}
