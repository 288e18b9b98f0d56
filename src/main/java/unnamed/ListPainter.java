package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Prints the entries of a list field (field type 2), one line each, top down in its place. On
 * paper forms only the lines that fit are printed.
 */
class ListPainter extends ElementPainter {

	ListPainter(Graphics2D g, ListElement field, boolean blackAndWhite) {
		super(g, field, blackAndWhite);
	}

	/**
	 * @param spread whether the lines share the whole place (else each line is 10 points high)
	 * @param onPaper whether the lines that do not fit are left out
	 */
	public void paint(ListValue value, boolean spread, boolean onPaper) {
		List<String> entries = value.getEntries();
		if (entries.isEmpty()) {
			return;
		}
		Rectangle2D b = bounds();
		double line = spread ? b.getHeight() / entries.size() : 10;
		for (int i = 0; i < entries.size(); i++) {
			double y = b.getY() + i * line;
			if (onPaper && y + line > b.getMaxY() + 0.5) {
				break;
			}
			drawText(entries.get(i), new Rectangle2D.Double(b.getX(), y, b.getWidth(), line));
		}
	}
}
