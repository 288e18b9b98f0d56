package unnamed;

import java.awt.Graphics2D;

import com.lowagie.text.pdf.PdfTemplate;

/**
 * Stand-in for the page class of a commercial Graphics2D-to-PDF library (not served by a package
 * registry), handing on to OpenPDF: one page of a {@link PdfDocument}, its content held in a
 * template of the page's size.
 */
public class PdfPage {

	private final PdfTemplate template;

	private PdfGraphics graphics;

	PdfPage(PdfTemplate template) {
		this.template = template;
	}

	/** A Graphics2D (a {@link PdfGraphics}) in points, origin top left, that draws on this page. */
	public Graphics2D getGraphics() {
		finish();
		graphics = new PdfGraphics(template, template.getWidth(), template.getHeight());
		return graphics;
	}

	PdfTemplate getTemplate() {
		return template;
	}

	/** Ends the drawing, so that all of it is in the page. */
	void finish() {
		if (graphics != null) {
			graphics.dispose();
		}
	}
}
