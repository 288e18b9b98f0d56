package unnamed;

import java.awt.Color;

/**
 * A {@link Color} with an additional level.
 */
public abstract class ClampedLevel extends Color {
	
	protected int level;


	public ClampedLevel(int level, float r, float g, float b) {
		// Only the color components are clamped, e.g. (1.5, -0.2, 0.5) becomes (1.0, 0.0, 0.5).
		// The level is kept as passed.
		super(clamp(r), clamp(g), clamp(b));
		this.level = level;
	}
	

	public int getLevel() {
		return level;
	}
	
	

	public static int levelOf(Color color) {
		// Colors without a level report 0.
		if ( color instanceof ClampedLevel ) {
				return ((ClampedLevel) color).getLevel();
		}
		return 0;
	}

	/*
	 * Clamp to values between 0.0 and 1.0 inclusive.
	 */
	final static float clamp(float value) {
		if ( value < 0.0f ) {
			return 0.0f;
		}
		if ( value > 1.0f ) {
			return 1.0f;
		}
		return value;
	}

}
