/*
 * Holds one float ratio that is passed through the inherited clamp before it is stored. ZERO and
 * ONE are shared instances. Equality and hashing compare only that stored ratio.
 */
package unnamed;

public class Proportion extends ClampedLevel {

	public static final Proportion ZERO = new Proportion(0f);

	public static final Proportion ONE = new Proportion(1f);

	private float ratio;

	public Proportion(float ratio) {
		super(1, ratio, ratio, ratio);
		this.ratio = clamp(ratio);
	}

	/**
	 * Returns the ratio.
	 * 
	 * @return the ratio
	 */
	public float getRatio() {
		return ratio;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Proportion && ((Proportion) obj).ratio == ratio;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(ratio);
	}
}
