package unnamed;

import com.lowagie.text.DocumentException;

/**
 * Takes the elements of a PDF document's content, one at a time.
 */
public interface PdfVisitor {

	/**
	 * @return whether the element was taken
	 * @throws DocumentException when the element cannot be taken
	 */
	boolean visit(PdfObject2 element) throws DocumentException;
}
