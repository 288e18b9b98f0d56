package com.jgoodies.swing.util;

import java.awt.Image;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for {@code com.jgoodies.swing.util.WindowUtils} of the JGoodies UIF library (not served
 * by a package registry): sets a window's small and large icon images.
 */
public final class WindowUtils {

	private WindowUtils() {
	}

	/** The window system picks the image that fits best; a null or repeated image is left out. */
	public static void setImageIcon(Window window, Image smallImage, Image largeImage) {
		List<Image> images = new ArrayList<Image>();
		if (smallImage != null) {
			images.add(smallImage);
		}
		if (largeImage != null && largeImage != smallImage) {
			images.add(largeImage);
		}
		window.setIconImages(images);
	}
}
