package com.beltavia.app.tool;

import java.awt.Color;

/**
 * Colour arithmetic for themes and painters.
 */
public final class ColorUtil {

	private ColorUtil() {
	}

	/**
	 * Scales the brightness (HSB) of a colour, keeping hue, saturation and alpha. A scale of 1.2
	 * makes the colour 20% brighter, 0.8 makes it 20% darker; the result is clamped to 0..1.
	 */
	public static Color adjustBrightness(Color color, double scale) {
		float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		float brightness = (float) Math.max(0.0, Math.min(1.0, hsb[2] * scale));
		int rgb = Color.HSBtoRGB(hsb[0], hsb[1], brightness);
		return new Color((color.getAlpha() << 24) | (rgb & 0xFFFFFF), true);
	}

	/**
	 * Darkens a colour by mixing it with black: a fraction of 0.2 keeps 80% of each component.
	 */
	public static Color shade(Color color, double fraction) {
		double keep = 1.0 - Math.max(0.0, Math.min(1.0, fraction));
		return new Color((int) Math.round(color.getRed() * keep), (int) Math.round(color.getGreen() * keep),
				(int) Math.round(color.getBlue() * keep), color.getAlpha());
	}
}
