package unnamed;

import java.awt.print.PageFormat;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Stand-in for the document class of a commercial Graphics2D-to-PDF library (not served by a
 * package registry), handing on to OpenPDF: pages are created in a given PageFormat, drawn on
 * through {@link PdfPage#getGraphics()} or copied from another PDF, and saved as a PDF file in the
 * order they were added.
 */
public class PdfDocument {

	protected final Document session;

	protected final PdfWriter writer;

	private final ByteArrayOutputStream buffer;

	private final List<PdfPage> pages = new ArrayList<PdfPage>();

	private DocumentInfo info;

	public PdfDocument() {
		buffer = new ByteArrayOutputStream();
		session = new Document();
		writer = PdfWriter.getInstance(session, buffer);
		session.open();
	}

	protected PdfDocument(Document session, PdfWriter writer) {
		this.session = session;
		this.writer = writer;
		this.buffer = null;
	}

	/** A new empty page of the format's size (orientation applied); it is not added yet. */
	public PdfPage newPage(PageFormat format) {
		return createPage(format);
	}

	public PdfPage createPage(PageFormat format) {
		PdfTemplate template = writer.getDirectContent().createTemplate((float) format.getWidth(),
				(float) format.getHeight());
		return new PdfPage(template);
	}

	/** Page pageNumber (from 1) of the reader as a page of this document; it is not added yet. */
	public PdfPage importPage(PdfReader reader, int pageNumber) {
		return new PdfPage(writer.getImportedPage(reader, pageNumber));
	}

	/** Writes out what was copied from the reader, which is not used by this document any more. */
	public void releaseReader(PdfReader reader) throws IOException {
		writer.freeReader(reader);
	}

	/** The document information (title, author, dates ...) the saved file carries. */
	public void setInfo(DocumentInfo info) {
		this.info = info;
	}

	public void addPage(PdfPage page) {
		pages.add(page);
	}

	/** Writes the added pages to the file; the document is closed afterwards. */
	public void save(String fileName) throws IOException {
		PdfContentByte content = writer.getDirectContent();
		for (PdfPage page : pages) {
			page.finish();
			PdfTemplate template = page.getTemplate();
			session.setPageSize(new Rectangle(template.getWidth(), template.getHeight()));
			session.newPage();
			content.addTemplate(template, 0f, 0f);
		}
		if (info != null) {
			writer.getInfo().merge(info);
		}
		session.close();
		Files.write(Paths.get(fileName), buffer.toByteArray());
	}
}
