/*
 * Prints a date value as its print text: the last non-empty text or date added, else its own text.
 */
package unnamed;

import java.awt.Graphics2D;

/**
 * Prints a date (field type 4).
 */
class DatePainter extends ElementPainter {

	DatePainter(Graphics2D g, DateElement field, boolean blackAndWhite) {
		super(g, field, blackAndWhite);
	}

	public void paint(DateTextValue value) {
		drawText(value.getPrintText());
	}
}
