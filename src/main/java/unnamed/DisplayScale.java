package unnamed;

import java.awt.GraphicsEnvironment;

/**
 * Whether the screen scales the display (a HiDPI screen with a scale above 100%).
 */
public final class DisplayScale {

	private DisplayScale() {
	}

	public static boolean isEnabled() {
		if (GraphicsEnvironment.isHeadless()) {
			return false;
		}
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
				.getDefaultTransform().getScaleX() > 1.0;
	}
}
