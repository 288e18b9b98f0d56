package unnamed;

import java.awt.Color;

/**
 * The brand colours of the palette, each with its base colour.
 */
public enum ColorName {
	modAntracite(0x3C3C3C), modAntraciteLight(0x6E6E6E), modClear(0xE6E6E6), modGraphite(0x505A64),
	modRed(0xC8102E), riagBlue(0x0066B3), riagGreen(0x4C9A2A), riagYellow(0xF2C200);

	private final Color base;

	ColorName(int rgb) {
		this.base = new Color(rgb);
	}

	public Color getBase() {
		return base;
	}
}
