package unnamed;

import com.lowagie.text.Document;

/**
 * Stand-in for OpenPDF's {@code com.lowagie.text.Document}, which the files use under this name: the
 * session that opens, pages and closes a PDF being written (open, setPageSize, close, isOpen come
 * from Document).
 */
public class AppInfo extends Document {

	/** Starts a new page in the current page size; an empty current page is reused. */
	public boolean beginPage() {
		return newPage();
	}

	/** The name and version of the PDF library, written as the document's producer. */
	public static String getProducerName() {
		return getVersion();
	}
}
