/*
 * Prints single pages of attachments through an AttachmentRenderer built from the job context, the
 * printer job and an optional scale. Callers ask getPageFormat for a page's format, call
 * printAttachmentPage to draw it, and call dispose at the end. Both lookups use the renderer, so
 * they must come before dispose. PdfGraphics targets are drawn straight through the renderer;
 * other targets go through the attachment's Printable, run on the Swing event thread.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.logging.Level;
import java.util.logging.Logger;

class AttachmentPrinter {

	private final static Logger LOG = Logger.getLogger(AttachmentPrinter.class.getName());

	private AttachmentRenderer printer;

	public AttachmentPrinter(PrintJobContext serviceContext, PrinterJob job) {
		ContextAdapter adapter = new ContextAdapter(serviceContext.getContext3());
		// Scale stays 0 unless scaling is enabled in the app settings.
		double scale = 0d;
		if (AppSettings.getInstance().isScalingEnabled()) {
			scale = AppSettings.getInstance().getScale();
		}
		printer = new AttachmentRenderer(adapter, job, scale);
	}

	public void dispose() {
		if (printer != null) {
			printer.close();
			printer = null;
		}
	}

	/**
	 * Returns null for a null page or when the renderer has no Pageable for the page's attachment
	 * name.
	 */
	public PageFormat getPageFormat(BasePage page) {
		if (page != null) {
			String attachmentName = page.getAttachmentName();
			int pageNumber = page.getPageNumber();
			Pageable pdfPageable = printer.getPageable(attachmentName);
			if (pdfPageable != null) {
				return pdfPageable.getPageFormat(pageNumber);
			}
		}
		return null;
	}

	/**
	 * Returns true only when the page was drawn; lookup failures are logged and yield false, while
	 * a PrinterException from the Printable propagates.
	 */
	public boolean printAttachmentPage(Graphics graphics, PageFormat pageFormat, BasePage page) throws IndexOutOfBoundsException, PrinterException {
		String attachmentName = page.getAttachmentName();
		int pageNumber = page.getPageNumber();
		if (graphics instanceof PdfGraphics) {
			PdfGraphics pdfGraphics = (PdfGraphics) graphics;
			final PdfPageInfo pdfPageInfo;
			try {
				pdfPageInfo = printer.getPdfPageInfo(pageFormat, pageNumber);
			}
			catch (Exception e) {
				LOG.log(Level.WARNING, "unexpected", e);
				return false;
			}
			if (pdfPageInfo == null) {
				LOG.warning("Unable to get PdfPageInfo for attachment '" + attachmentName + "', page " + pageNumber + ".");
				return false;
			}
			pdfGraphics.getRenderer().drawPage(pdfPageInfo, (Graphics2D) graphics, true);
		}
		else {
			Pageable pdfPageable = printer.getPageable(attachmentName);
			if (pdfPageable != null) {
				Printable printable = pdfPageable.getPrintable(pageNumber);
				// The Printable draws on a copy, so transform or clip changes it makes do not
				// reach the caller's Graphics; the copy is disposed even if printing throws.
				Graphics xx = graphics.create();
				int retval;
				try {
					retval = printOnEdt(printable, xx, pageFormat, pageNumber);
				}
				finally {
					xx.dispose();
				}
				if (retval != Printable.PAGE_EXISTS) {
					LOG.warning("Failed to print attachment '" + attachmentName + "', page " + pageNumber + ".");
					return false;
				}
			}
			else {
				LOG.warning("Failed to get pageable for attachment '" + attachmentName + "', page " + pageNumber + ".");
				return false;
			}
		}
		return true;
	}

	/**
	 * Off the event thread, printing runs through invokeAndWait. A PrinterException is carried
	 * back in errorHolder and rethrown here. Other invokeAndWait failures are only logged and
	 * leave the result at NO_SUCH_PAGE, which printAttachmentPage treats as failure.
	 */
	private int printOnEdt(final Printable printable, final Graphics graphics, final PageFormat pageFormat, final int pageNumber)
			throws PrinterException {
		if (EventQueue.isDispatchThread()) {
			return printable.print(graphics, pageFormat, pageNumber);
		}
		else {
			final ValueAccessor errorHolder = new ValueHolder(null);
			final ValueAccessor resultHolder = new ValueHolder(Integer.valueOf(Printable.NO_SUCH_PAGE));
			try {
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						try {
							resultHolder.setValue(printable.print(graphics, pageFormat, pageNumber));
						}
						catch (PrinterException e) {
							errorHolder.setValue(e);
						}
					}
				});
			}
			catch (Throwable e) {
				LOG.log(Level.WARNING, "PrintableData.printAttachmentPage", e);
			}
			if (errorHolder.getValue() != null) {
				throw (PrinterException) errorHolder.getValue();
			}
			return (Integer) resultHolder.getValue();
		}
	}
}
