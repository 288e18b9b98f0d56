package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;

/**
 * Stand-in for OpenPDF's {@code com.lowagie.text.pdf.PdfCopy}, which the files use under this name:
 * a {@link PdfDocument} that writes each added page, copied with {@link #importPage}, straight to a
 * stream, keeping the page as it was. The session must be opened after this writer is made.
 */
public class PdfDocumentWriter extends PdfDocument {

	public PdfDocumentWriter(Document session, OutputStream out) throws DocumentException {
		super(session, new PdfCopy(session, out));
	}

	@Override
	public void addPage(PdfPage page) {
		try {
			((PdfCopy) writer).addPage((PdfImportedPage) page.getTemplate());
		} catch (IOException e) {
			throw new ExceptionConverter(e);
		}
	}
}
