/*
 * Sizes fonts relative to the look-and-feel label font. A static block reads that font once and
 * stores the ratio of its size to a base of 12, or 13 when DisplayScale is enabled. Each apply
 * method picks a point size, turns it into a scaled size through scaleSize and sets it with a
 * fixed style on the component.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class FontSizes {
	private static final Logger LOG = Logger.getLogger(FontSizes.class.getName());

	public static float baseFontSize;
	private static int baseSize;
	private static float scaleFactor;

	static {
		// The base divides the label size. With a 12pt label and scaling off the factor is 1.0, so
		// every apply method uses its size unchanged.
		if (DisplayScale.isEnabled()) {
			baseSize = 13;
		}
		else {
			baseSize = 12;
		}
		Object font = UIManager.get("Label.font"); //$NON-NLS-1$
		if (font instanceof FontUIResource) {
			baseFontSize = ((FontUIResource) font).getSize();
		}
		else {
			baseFontSize = new JLabel().getFont().getSize();
		}
		// This is float division because baseFontSize is a float. Changing baseFontSize later does
		// not update scaleFactor, since the ratio is computed only here.
		scaleFactor = baseFontSize / baseSize;
	}

	public static float getScaleFactor() {
		return scaleFactor;
	}

	public static void applyTitleFont(Component comp) {
		try {
			int size = 24;
			if (DisplayScale.isEnabled()) {
				size = 21;
			}
			float scaledTitleSize = scaleSize(size);
			// The size is derived first and the style second, so the result keeps both. Any
			// exception, such as a component with no font, is logged and leaves the font
			// unchanged.
			comp.setFont(comp.getFont().deriveFont(scaledTitleSize).deriveFont(Font.PLAIN));
		}
		catch (Exception e) {
			LOG.log(Level.WARNING, "unexpected", e); //$NON-NLS-1$
		}
	}

	public static void applyLargeFont(Component comp) {
		int size = 18;
		if (DisplayScale.isEnabled()) {
			size = 18;
		}

		float scaledSize = scaleSize(size);
		try {

			comp.setFont(comp.getFont().deriveFont(scaledSize).deriveFont(Font.PLAIN));
		}
		catch (Exception e) {
			LOG.log(Level.WARNING, "unexpected", e); //$NON-NLS-1$
		}
	}

	public static void applySubtitleFont(Component comp) {
		int size = 14;
		if (DisplayScale.isEnabled()) {
			size = 14;
		}

		float scaledSize = scaleSize(size);
		try {

			comp.setFont(comp.getFont().deriveFont(scaledSize).deriveFont(Font.BOLD));
		}
		catch (Exception e) {
			LOG.log(Level.WARNING, "unexpected", e); //$NON-NLS-1$
		}
	}

	public static void applyBodyFont(Component comp) {
		int size = 14;
		if (DisplayScale.isEnabled()) {
			size = 13;
		}

		float scaledSize = scaleSize(size);
		try {

			comp.setFont(comp.getFont().deriveFont(scaledSize).deriveFont(Font.PLAIN));
		}
		catch (Exception e) {
			LOG.log(Level.WARNING, "unexpected", e); //$NON-NLS-1$
		}
	}

	public static void applyBodyBoldFont(Component comp) {
		int size = 14;
		if (DisplayScale.isEnabled()) {
			size = 13;
		}

		float scaledSize = scaleSize(size);
		try {

			comp.setFont(comp.getFont().deriveFont(scaledSize).deriveFont(Font.BOLD));
		}
		catch (Exception e) {
			LOG.log(Level.WARNING, "unexpected", e); //$NON-NLS-1$
		}
	}

	public static void applySmallFont(Component comp) {
		int size = 12;
		if (DisplayScale.isEnabled()) {
			size = 11;
		}

		float scaledSize = scaleSize(size);
		try {

			comp.setFont(comp.getFont().deriveFont(scaledSize).deriveFont(Font.PLAIN));
		}
		catch (Exception e) {
			LOG.log(Level.WARNING, "unexpected", e); //$NON-NLS-1$
		}
	}

	public static void applyCaptionFont(Component comp) {
		int size = 14;
		if (DisplayScale.isEnabled()) {
			size = 13;
		}

		float scaledSize = scaleSize(size);
		try {

			comp.setFont(comp.getFont().deriveFont(scaledSize).deriveFont(Font.PLAIN));
		}
		catch (Exception e) {
			LOG.log(Level.WARNING, "unexpected", e); //$NON-NLS-1$
		}
	}

	/**
	 * The result is rounded down. With a 16pt label and scaling off the factor is about 1.333, so
	 * 14 becomes floor(18.67) = 18.
	 */
	public static float scaleSize(int sizeBase) {
		float size = (float) Math.floor(sizeBase * scaleFactor);

		// This bump runs only when DisplayScale is enabled, and only for exact results of 12 or
		// 15.
		if (DisplayScale.isEnabled()) {
			// Bump two specific scaled sizes up by one point
			if (size == 12) {
				size = 13;
			}
			else if (size == 15) {
				size = 16;
			}
		}
		return size;
	}

}
