package unnamed;

import com.lowagie.text.Rectangle;

/**
 * Stand-in for OpenPDF's {@code com.lowagie.text.Rectangle}, which the files use under this name:
 * a paper size in points (1/72 inch) that a PDF page can take.
 */
public class PaperSize2 extends Rectangle {

	public PaperSize2(float width, float height) {
		super(width, height);
	}
}
