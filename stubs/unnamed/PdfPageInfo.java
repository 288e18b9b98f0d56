package unnamed;

import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Stand-in for the page description of a commercial PDF render library (not served by a package
 * registry): one page of an attached PDF (loaded with PDFBox) and the scale to draw it in.
 */
public class PdfPageInfo {

	private final PDDocument document;

	private final int pageIndex;

	private final float scale;

	PdfPageInfo(PDDocument document, int pageIndex, float scale) {
		this.document = document;
		this.pageIndex = pageIndex;
		this.scale = scale;
	}

	PDDocument getDocument() {
		return document;
	}

	/** Counted from 0. */
	int getPageIndex() {
		return pageIndex;
	}

	float getScale() {
		return scale;
	}
}
