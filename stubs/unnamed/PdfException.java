package unnamed;

/**
 * Stand-in for OpenPDF's {@code com.lowagie.text.DocumentException}, which the files use under this
 * name: a PDF could not be built.
 */
public class PdfException extends Exception {

	public PdfException() {
		super();
	}

	public PdfException(String message) {
		super(message);
	}

	public PdfException(Throwable cause) {
		super(cause);
	}
}
