package unnamed;

import java.awt.Color;

/**
 * The brand palette: a {@link ColorName} in a {@link ColorShade}.
 */
public final class ColorPalette {

	private static final ColorPalette INSTANCE = new ColorPalette();

	private ColorPalette() {
	}

	public static ColorPalette getInstance() {
		return INSTANCE;
	}

	/**
	 * For example riagBlue (0,102,179) in Minus50 is (128,179,217) and in Plus20 is (0,82,143).
	 */
	public Color getColor(ColorName name, ColorShade shade) {
		Color base = name.getBase();
		int percent = shade.getPercent();
		int target = percent < 0 ? 255 : 0;
		double mix = Math.abs(percent) / 100.0;
		return new Color(blend(base.getRed(), target, mix), blend(base.getGreen(), target, mix),
				blend(base.getBlue(), target, mix));
	}

	private static int blend(int value, int target, double mix) {
		return (int) Math.round(value + (target - value) * mix);
	}
}
