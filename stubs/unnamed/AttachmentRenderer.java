package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.printing.PDFPageable;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.rendering.RenderDestination;

/**
 * Stand-in for the attachment renderer of a commercial PDF print/render library (not served by a
 * package registry), handing on to PDFBox: the attachment of a name is found through the host's
 * {@link AttachmentLookup}, its stored contents are loaded as a PDF and paged with PDFBox's
 * PDFPageable/PDFPrintable; its pages are drawn into PDF output through {@link PdfPageInfo}.
 */
public class AttachmentRenderer {

	private static final Logger LOG = Logger.getLogger(AttachmentRenderer.class.getName());

	private EngineHost host;

	private final double scale;

	private final Map<String, Pageable> pageables = new LinkedHashMap<String, Pageable>();

	private final List<PDDocument> documents = new ArrayList<PDDocument>();

	private final List<Attachment> fetched = new ArrayList<Attachment>();

	/** The document of the attachment last asked for by {@link #getPageable(String)}. */
	private PDDocument current;

	/**
	 * scale is the factor the attachment pages are printed in; 0 shrinks each page to fit the
	 * paper. The job's own page formats are not used: each page keeps the size of the PDF page.
	 */
	public AttachmentRenderer(EngineHost host, PrinterJob job, double scale) {
		this.host = host;
		this.scale = scale;
	}

	/**
	 * The pages of the named attachment, or null when it is not found, has no contents or is not a
	 * readable PDF. Loaded once per name; the attachment becomes the current one.
	 */
	public Pageable getPageable(String name) {
		if (host == null) {
			return null;
		}
		if (!pageables.containsKey(name)) {
			pageables.put(name, load(name));
		}
		Pageable pageable = pageables.get(name);
		current = pageable == null ? null : ((AttachmentPages) pageable).document;
		return pageable;
	}

	private Pageable load(String name) {
		AttachmentLookup lookup = host.attachmentLookup();
		Attachment attachment = lookup.findAttachment(name);
		if (attachment == null) {
			return null;
		}
		AttachmentData data = lookup.findRecord(attachment);
		if (data == null) {
			return null;
		}
		fetched.add(attachment);
		byte[] contents = data.getContents();
		if (contents == null) {
			return null;
		}
		try {
			PDDocument document = PDDocument.load(contents);
			documents.add(document);
			return new AttachmentPages(document);
		} catch (IOException e) {
			LOG.log(Level.WARNING, "Attachment '" + name + "' is not a readable PDF.", e);
			return null;
		}
	}

	/**
	 * Page pageNumber (from 0) of the current attachment, to be drawn into PDF output of the given
	 * format; null when there is no current attachment or no such page.
	 */
	public PdfPageInfo getPdfPageInfo(PageFormat format, int pageNumber) {
		if (current == null || pageNumber < 0 || pageNumber >= current.getNumberOfPages()) {
			return null;
		}
		float factor = (float) scale;
		if (factor <= 0f) {
			PDRectangle box = current.getPage(pageNumber).getCropBox();
			int rotation = current.getPage(pageNumber).getRotation();
			boolean turned = rotation == 90 || rotation == 270;
			float width = turned ? box.getHeight() : box.getWidth();
			float height = turned ? box.getWidth() : box.getHeight();
			factor = (float) Math.min(1d, Math.min(format.getWidth() / width, format.getHeight() / height));
		}
		return new PdfPageInfo(current, pageNumber, factor);
	}

	/** Closes the loaded documents, hands the fetched contents back and lets the host go. */
	public void close() {
		for (PDDocument document : documents) {
			try {
				document.close();
			} catch (IOException e) {
				LOG.log(Level.WARNING, "unexpected", e);
			}
		}
		documents.clear();
		pageables.clear();
		current = null;
		if (host != null) {
			if (!fetched.isEmpty()) {
				host.engineSource().releaseContents(fetched.toArray(new Attachment[fetched.size()]));
				fetched.clear();
			}
			host.release();
			host = null;
		}
	}

	/**
	 * The pages of one attachment as PDFBox pages them; with a scale set, a page is printed in that
	 * scale at the top left of the imageable area instead of shrunk to fit.
	 */
	private final class AttachmentPages implements Pageable {

		final PDDocument document;

		private final PDFPageable pages;

		AttachmentPages(PDDocument document) {
			this.document = document;
			this.pages = new PDFPageable(document);
		}

		@Override
		public int getNumberOfPages() {
			return pages.getNumberOfPages();
		}

		@Override
		public PageFormat getPageFormat(int pageIndex) {
			return pages.getPageFormat(pageIndex);
		}

		@Override
		public Printable getPrintable(int pageIndex) {
			if (scale <= 0d) {
				return pages.getPrintable(pageIndex);
			}
			return new Printable() {
				@Override
				public int print(Graphics graphics, PageFormat format, int index) throws PrinterException {
					if (index < 0 || index >= document.getNumberOfPages()) {
						return NO_SUCH_PAGE;
					}
					Graphics2D g = (Graphics2D) graphics;
					g.translate(format.getImageableX(), format.getImageableY());
					// PDFBox clears the page area with the background colour first.
					g.setBackground(Color.WHITE);
					try {
						new PDFRenderer(document).renderPageToGraphics(index, g, (float) scale, (float) scale,
								RenderDestination.PRINT);
					} catch (IOException e) {
						throw new PrinterException("Cannot print page " + (index + 1) + ": " + e);
					}
					return PAGE_EXISTS;
				}
			};
		}
	}
}
