package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Locale;

/**
 * Builds the labels of table listings and lays a table's rows out on a listing page.
 */
final class EntryLabelBuilder {

	private static final double ROW = 12;

	private EntryLabelBuilder() {
	}

	/** Whether the table has a label to list it by: a name and a listing description. */
	static boolean isLabelable(PageElement element, ElementSettings settings) {
		return element.getTitle() != null && settings.getDescriptor() != null;
	}

	/** The label of a table's listing: its title and the number of its rows. */
	static String buildLabel(PageElement element, ElementSettings settings, Locale locale) {
		return element.getTitle() + " (" + settings.getRowCount() + ")";
	}

	static String build(PageElement element, ElementSettings settings) {
		return buildLabel(element, settings, null);
	}

	/**
	 * The columns and rows a listing of the table takes on the area: one column of as many rows
	 * as fit (below a header row), as many columns as the rows need.
	 */
	static IntDimension buildColumns(Document2 document, Rectangle2D area, PageElement element, ElementSettings settings, Locale locale) {
		int rows = Math.max(1, (int) (area.getHeight() / ROW) - 2);
		int left = Math.max(0, settings.getRowCount() - settings.getOffset());
		return new IntDimension(Math.max(1, (left + rows - 1) / rows), rows);
	}

	/**
	 * Lays the table out on the area: the label (when asked), a header of the column names and the
	 * rows from the table's offset, as many as fit, every other row filled when a fill is given.
	 */
	static void build(Document2 document, Graphics2D g, Rectangle2D area, PageElement element, ElementSettings settings,
			boolean layer, boolean label, Color fill, Stroke line, Locale locale, boolean numbered) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(Color.BLACK);
		g2.setFont(new Font("SansSerif", Font.PLAIN, 8));
		double y = area.getY() + ROW;
		if (label && element.getLabel() != null) {
			g2.drawString(element.getLabel(), (float) area.getX(), (float) y);
			y += ROW;
		}
		int columns = Math.max(1, element.getFieldCount());
		double width = area.getWidth() / (columns + (numbered ? 1 : 0));
		double x0 = area.getX() + (numbered ? width : 0);
		for (int c = 0; c < element.getFieldCount(); c++) {
			g2.drawString(element.getField(c).getName(), (float) (x0 + c * width), (float) y);
		}
		for (int r = settings.getOffset(); r < settings.getRowCount() && y + ROW <= area.getMaxY(); r++) {
			y += ROW;
			if (fill != null && r % 2 == 1) {
				g2.setColor(fill);
				g2.fill(new Rectangle2D.Double(area.getX(), y - ROW + 3, area.getWidth(), ROW));
				g2.setColor(Color.BLACK);
			}
			if (numbered) {
				g2.drawString(String.valueOf(r + 1), (float) area.getX(), (float) y);
			}
			for (int c = 0; c < element.getFieldCount(); c++) {
				Component2 cell = settings.getValueAt(r, settings.getColumnIndex(element.getField(c).getName()));
				if (cell != null) {
					g2.drawString(cell.getText(), (float) (x0 + c * width), (float) y);
				}
			}
			if (line != null) {
				g2.setStroke(line);
				g2.draw(new Line2D.Double(area.getX(), y + 3, area.getMaxX(), y + 3));
			}
		}
		g2.dispose();
	}
}
