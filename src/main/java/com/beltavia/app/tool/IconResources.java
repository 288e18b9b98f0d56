package com.beltavia.app.tool;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons the program draws itself.
 */
public final class IconResources {
	/** A transparent 16x16 icon that keeps menu texts aligned. */
	public static final Icon BLANK_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

	private IconResources() {
	}
}
