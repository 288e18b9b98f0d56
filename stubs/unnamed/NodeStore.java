package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Stand-in for OpenPDF's {@code com.lowagie.text.pdf.PdfWriter}, which the files use under this
 * name: writes the pages of an {@link AppInfo} session to a stream.
 */
public class NodeStore {

	private final PdfWriter writer;

	private NodeStore(PdfWriter writer) {
		this.writer = writer;
	}

	/** Must be called before the session is opened. */
	public static NodeStore create(AppInfo session, OutputStream out) {
		return new NodeStore(PdfWriter.getInstance(session, out));
	}

	/** The content of the current page; it stays the same object from page to page. */
	public PdfContentWriter getContent() {
		return new PdfContentWriter(writer.getDirectContent());
	}

	/** Page pageNumber (from 1) of the reader, to be drawn with {@link PdfContentWriter#addTemplate}. */
	public PdfImportedPage getImportedPage(PdfReader reader, int pageNumber) {
		return writer.getImportedPage(reader, pageNumber);
	}

	/** Writes the node of a PDF object tree into the file now; the result is its reference. */
	public NodeRef save(TreeValue node) throws IOException {
		return new NodeRef(writer.addToBody(node).getIndirectReference());
	}
}
