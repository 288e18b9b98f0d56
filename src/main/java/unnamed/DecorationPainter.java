package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Paints the table background tint over a table cell.
 */
public final class DecorationPainter {

	private DecorationPainter() {
	}

	/**
	 * Tints the cell with the table's background colour at a quarter opacity when its settings ask
	 * for a table background, so the cell's text stays readable.
	 */
	public static void paintDecorations(Graphics g, TableSettingsProvider provider) {
		TableSettings settings = provider.getTableSettings();
		if (settings == null || settings.getBackground() != TableBackgroundStyle.TABLE_BACKGROUND
				|| settings.getBackgroundColor() == null) {
			return;
		}
		Component c = (Component) provider;
		Color bg = settings.getBackgroundColor();
		g.setColor(new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), 64));
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
	}
}
