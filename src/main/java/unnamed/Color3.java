package unnamed;

/**
 * A colour as three float components (red, green, blue).
 */
public class Color3 {

	protected final float r;
	protected final float g;
	protected final float b;

	public Color3(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
