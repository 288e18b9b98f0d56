package unnamed;

/**
 * Creates interpolators.
 */
public final class Interpolators {

	private Interpolators() {
	}

	/**
	 * Goes from one value to another in a given time, slow at both ends (smoothstep); before the
	 * start it gives from, after the end it gives to.
	 */
	public static Interpolator<Float> create(final long duration, final float from, final float to) {
		return new Interpolator<Float>() {
			@Override
			public Float getValueAt(long time) {
				float t = duration <= 0 ? 1f : Math.max(0f, Math.min(1f, (float) time / duration));
				float eased = t * t * (3f - 2f * t);
				return Float.valueOf(from + (to - from) * eased);
			}
		};
	}
}
