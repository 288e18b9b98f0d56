/*
 * Paints the PDF417 symbol of a field's text over the painter's whole place, one filled rectangle
 * per dark module of the encoded matrix. Empty text, an empty place or text the writer rejects
 * leave the place blank.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

/**
 * Prints the PDF417 code of a barcode field's text (field type 8), filling its place. A text that
 * cannot be encoded is logged and leaves the place empty.
 */
class BarcodePainter extends ElementPainter {

	private static final Logger LOGGER = Logger.getLogger(BarcodePainter.class.getName());

	BarcodePainter(Graphics2D g, BarcodeElement field, boolean blackAndWhite) {
		super(g, field, blackAndWhite);
	}

	public void paint(ComboBoxField value) {
		String text = value.getText();
		Rectangle2D b = bounds();
		if (text.isEmpty() || b.isEmpty()) {
			return;
		}
		BitMatrix matrix;
		try {
			matrix = new PDF417Writer().encode(text, BarcodeFormat.PDF_417, 0, 0);
		} catch (WriterException | IllegalArgumentException e) {
			LOGGER.log(Level.WARNING, "no barcode for " + field.getName(), e);
			return;
		}
		// Each module is stretched separately in each direction so the matrix fills the place
		// exactly, even if that distorts it. For example, a place 200 wide and a matrix 100 wide
		// gives modules 2.0 wide.
		double w = b.getWidth() / matrix.getWidth();
		double h = b.getHeight() / matrix.getHeight();
		g.setColor(Color.BLACK);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					g.fill(new Rectangle2D.Double(b.getX() + x * w, b.getY() + y * h, w, h));
				}
			}
		}
	}
}
