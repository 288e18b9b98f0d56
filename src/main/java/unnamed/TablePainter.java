package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Locale;

/**
 * Prints the rows of a table value into its table element (field type 9). The element shows
 * getIndex() rows; its fields are the columns, placed where the first row is. On the form's own
 * page the first rows are printed; on the n-th listing page the rows after the form's rows and
 * the n - 1 listing pages before it.
 */
class TablePainter {

	private final Graphics2D g;
	private final PageElement element;
	private final ElementSettings settings;
	private final boolean listingPage;

	TablePainter(Graphics2D g, Document2 document, PageElement element, ElementSettings settings, boolean forSeparateQuarters,
			boolean onPaper, Locale locale, boolean listingPage) {
		this.g = g;
		this.element = element;
		this.settings = settings;
		this.listingPage = listingPage;
	}

	/** Prints the rows of the page: the form's page (0) or listing page 1, 2... */
	public void paint(int page) {
		int perPage = Math.max(1, element.getIndex());
		int first = listingPage ? settings.getOffset() + (page - 1) * perPage : 0;
		paintRows(g, element, settings, first, perPage, 0);
	}

	/**
	 * Prints count rows from the first, each in the place of the element's first row moved down
	 * by the row height (the element's height over its rows), starting shift rows lower.
	 */
	static void paintRows(Graphics2D g, PageElement element, ElementSettings settings, int first, int count, int shift) {
		Rectangle2D area = element.getBounds();
		double rowHeight = area == null ? 10 : area.getHeight() / Math.max(1, element.getIndex());
		for (int r = 0; r < count && first + r < settings.getRowCount(); r++) {
			for (int c = 0; c < element.getFieldCount(); c++) {
				FormField column = element.getField(c);
				Component2 cell = settings.getValueAt(first + r, settings.getColumnIndex(column.getName()));
				Rectangle2D place = column.getBounds();
				if (cell == null || place == null) {
					continue;
				}
				Rectangle2D box = new Rectangle2D.Double(place.getX(), place.getY() + (r + shift) * rowHeight, place.getWidth(),
						place.getHeight());
				new CellPainter(g, column).drawText(cell.getText(), box);
			}
		}
	}

	/** Draws the text of one cell. */
	private static final class CellPainter extends ElementPainter {
		CellPainter(Graphics2D g, FormField column) {
			super(g, column, false);
		}
	}
}
