package unnamed;

import com.lowagie.text.pdf.PdfObject;

/**
 * A value of a PDF object tree, written by OpenPDF: a PDF object of the given type (one of
 * {@link PdfObject}'s type codes) whose text is what the PDF holds.
 */
public abstract class TreeValue extends PdfObject {

	protected TreeValue(int type) {
		super(type);
	}

	protected void setText(String text) {
		setContent(text);
	}
}
