package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints the grid line of a table cell; also writes and reads window bounds as text.
 */
public final class BorderPainter {

	private BorderPainter() {
	}

	/**
	 * Draws the cell's grid line at its bottom and right edge when its settings ask for a table
	 * border.
	 */
	public static void paintBorder(Graphics g, TableSettingsProvider provider) {
		TableSettings settings = provider.getTableSettings();
		if (settings == null || settings.getBorder() != TableBorderStyle.TABLE_BORDER
				|| settings.getBorderColor() == null) {
			return;
		}
		Component c = (Component) provider;
		int w = c.getWidth();
		int h = c.getHeight();
		g.setColor(settings.getBorderColor());
		g.drawLine(0, h - 1, w - 1, h - 1);
		g.drawLine(w - 1, 0, w - 1, h - 1);
	}

	/** "x,y,width,height", for example "10,20,800,600". */
	public static String formatBounds(Rectangle r) {
		return r.x + "," + r.y + "," + r.width + "," + r.height; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The bounds written by formatBounds; null for an empty or malformed text. */
	public static Rectangle parseBounds(String text) {
		if (text == null) {
			return null;
		}
		String[] parts = text.split(","); //$NON-NLS-1$
		if (parts.length != 4) {
			return null;
		}
		try {
			return new Rectangle(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
					Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
		}
		catch (NumberFormatException e) {
			return null;
		}
	}
}
