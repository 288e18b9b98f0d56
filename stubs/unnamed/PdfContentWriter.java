package unnamed;

import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;

/**
 * Stand-in for OpenPDF's {@code com.lowagie.text.pdf.PdfContentByte}, which the files use under
 * this name: the content of the page being written.
 */
public class PdfContentWriter {

	private final PdfContentByte content;

	PdfContentWriter(PdfContentByte content) {
		this.content = content;
	}

	/** Draws the template (for instance a page copied from another PDF) with its origin at x, y. */
	public void addTemplate(PdfTemplate template, float x, float y) {
		content.addTemplate(template, x, y);
	}
}
