/*
 * Paginates and paints a form document for a Java PrinterJob, acting as the job's Pageable and as
 * the one Printable it calls back for every index. A constructor works out page-count offsets with
 * PageCountCalculator and builds a ListingBuilder registry that maps indexes to BasePage objects.
 * getNumberOfPages and getPageFormat answer the job's layout queries and cache computed formats by
 * index. print then sends each index to attachment printing, template painting, plain content
 * painting or two-pages-per-sheet painting, and adds headers, footers and watermarks. Printing
 * state is shared between calls: the last printed index, the cached formats and per-page deferred
 * flags. release nulls the registry, the format map and the helpers, which ends the object's use.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import com.beltavia.app.tool.WorkbenchHelper;

/**
 * Returns itself as the Printable for every index. Methods that read or change paging state are
 * synchronized, so the printer thread and any other caller see the same currentPageIndex and
 * format cache.
 */
final class FormPrintable extends OwningPrintTask implements Pageable, Printable {

	static final Logger LOG = Logger.getLogger(FormPrintable.class.getName());

	/**
	 * Used by getPageFormat to validate formats in fit-to-printer mode, and passed to
	 * AttachmentPrinter and to dynamic page generation. release sets it to null.
	 */
	PrinterJob printerJob;
	/**
	 * Source of truth for the pages: BasePage by index, page count, the linked partner page in
	 * duplex, and the visible count used for "page n/m" labels.
	 */
	private ListingBuilder pageRegistry;

	/**
	 * Index of the page print handled last. Moving forward hides the previous page's location.
	 * Moving backward un-hides every location from the new index on.
	 */
	private int currentPageIndex = 0;
	/**
	 * Formats computed by getPageFormat, keyed by page index. Only pages without a slot and not
	 * large-format are stored, and each is stored as a clone. Header and content painting compare
	 * the stored orientation with the job's to decide whether to rotate.
	 */
	private Map<Integer, PageFormat> pageFormats = new HashMap<Integer, PageFormat>();
	/**
	 * Index of the first format ever stored, or -1 until one is stored. In orientation-switched
	 * mode later pages are given a copy of this format.
	 */
	private int firstStoredPage = -1;
	/**
	 * Subtracted from the spec's total in the single-form page count and added to the visible
	 * count to give the last page number.
	 */
	private final int leadingPageOffset;
	private final int trailingPageCount;
	private final int supplementaryPageCount;
	/**
	 * Subtracted in the single-form page count, while pageOffsetB is added there. The first
	 * constructor sets both to zero.
	 */
	private final int pageOffsetA;
	private final int pageOffsetB;
	/**
	 * Created only when the context has attachments. print and getAttachmentFormat dereference it
	 * for attachment pages.
	 */
	private AttachmentPrinter attachmentPrinter;
	/**
	 * Created on first use by getStamper and released in release.
	 */
	private PrintableDataPainter stamper;
	private boolean disposed = false;
	/**
	 * Parent for the wait dialog shown while dynamic pages are counted, used only while it is
	 * showing.
	 */
	private Window owner;

	/**
	 * Builds a printable for a single task. It calls calculate() on the counter before reading its
	 * counts, and it leaves both extra offsets at zero.
	 */
	public FormPrintable(PrintJobContext printContext, PrintTask printTask, PrinterJob printerJob) {
		super(printContext);
		
		this.printerJob = printerJob;
		pageRegistry = new ListingBuilder(getDocument());
		if (getContext().hasAttachments()) {
			attachmentPrinter = new AttachmentPrinter(printContext, printerJob);
		}

		PageCountCalculator countCalculator = new PageCountCalculator(printContext);
		countCalculator.calculate();
		leadingPageOffset = countCalculator.getLeadingPageOffset();
		trailingPageCount = countCalculator.getTrailingPageCount();
		supplementaryPageCount = countCalculator.getSupplementaryPageCount();
		// With both offsets at zero, the single-form count in getNumberOfPages becomes total -
		// leading + trailing + supplementary.
		pageOffsetA = 0;
		pageOffsetB = 0;

		FormData formData = getFormDocument().getPageCollection().getFormData();

		// Every layer of the document's form data is disabled before any page is produced.
		for (int i = 0; i < formData.size(); i++) {
			FormData.Layer layer = formData.get(i);

			layer.setEnabled(false);
		}
	}

	/**
	 * Builds a printable for a whole print spec. owner is assigned before countAttachmentPages
	 * runs, because that method may open a wait dialog parented to it.
	 */
	public FormPrintable(PrintJobContext printContext, PrintJobSpec printSpec, PrinterJob printerJob, Window owner) {
		super(printContext);

		this.printerJob = printerJob;

		this.owner = owner;

		// Paired with ReportUtils.cancelPrinting in release.
		ReportUtils.beginPrinting(printContext);

		this.printerJob = printerJob;
		pageRegistry = new ListingBuilder(getDocument());

		if (getContext().hasAttachments()) {
			attachmentPrinter = new AttachmentPrinter(printContext, printerJob);
		}

		// The booklet sheet positions are changed before the pages are counted, so the counter and
		// the registry see the new order.
		if (isAlternatingSides() || isDuplexMode()) {
			arrangeBookletSheets();
		}

		PageCountCalculator countCalculator = new PageCountCalculator(printContext);
		// Supplementary inclusion is set on the counter before its getters are read.
		countCalculator.setIncludeSupplementary(hasSupplementaryPages());
		leadingPageOffset = countCalculator.getLeadingPageOffset();
		trailingPageCount = countCalculator.getTrailingPageCount();
		supplementaryPageCount = countCalculator.getSupplementaryPageCount();
		pageOffsetA = countCalculator.getSecondaryOffset();

		// Dynamic page generation runs only when empty sections are shown. Otherwise the offset is
		// zero and no pages are generated here.
		if (printContext.isShowEmptySections()) {
			pageOffsetB = countAttachmentPages();
		} else {
			pageOffsetB = 0;
		}
	}

	/**
	 * Reverses the layer positions of each task for booklet or duplex output. Four layers at
	 * indexes 0..3 get positions 4,3,2,1. With three layers, only the first and last swap to
	 * positions 3 and 1, and layer 1 keeps its position. Other sizes are left unchanged.
	 */
	private void arrangeBookletSheets() {
		PrintTask[] printTasks = getPrintJobSpec().getItems();

		for (PrintTask printTask : printTasks) {
			FormData formData = printTask.getPrinterSettings();

			if (formData.size() == 4) {
				formData.get(0).setPosition(4);
				formData.get(3).setPosition(1);
				formData.get(1).setPosition(3);
				formData.get(2).setPosition(2);
			} else if (formData.size() == 3) {
				formData.get(0).setPosition(3);
				formData.get(2).setPosition(1);
			}
		}
	}

	/**
	 * Releases the stored page formats, the page registry and the helpers held by this printable.
	 */
	@Override
	public void release() {
		// Set first, so isDisposed reports true as soon as release has begun.
		disposed = true;

		owner = null;

		if (pageFormats != null) {
			pageFormats.clear();
			pageFormats = null;
		}

		if (attachmentPrinter != null) {
			attachmentPrinter.dispose();
			attachmentPrinter = null;
		}

		if (pageRegistry != null) {
			pageRegistry.release();
			pageRegistry = null;
		}

		if (stamper != null) {
			stamper.release();
			stamper = null;
		}

		// Ends the printing state that the second constructor began with
		// ReportUtils.beginPrinting.
		ReportUtils.cancelPrinting(getDocument());
		printerJob = null;

		// Any failure while releasing the holder's handle is swallowed, so super.release and the
		// memory release still run.
		try {
			getHolder().releaseHandle();
		} catch (Throwable e) {
			// ignore
		}

		super.release();

		WorkbenchHelper.releaseMemory();
	}

	public boolean isDisposed() {
		return this.disposed;
	}

	/**
	 * Rebuilds the registry's listing, which changes what getNumberOfPages and getPage return on
	 * later calls.
	 */
	public void resetPages() {
		pageRegistry.buildListing();
	}

	public void setAttachmentsEnabled(boolean enabled) {
		pageRegistry.buildPages(enabled);
	}

	/**
	 * The mode that excludes supplementary pages overrides both the supplementary flag and the
	 * print-only-supplementary flag.
	 */
	private boolean hasSupplementaryPages() {
		if (getPrintJobSpec().getMode() == PrintMode.PrintWithoutSuplementaryPages) {
			return false;
		}

		return isSupplementaryEnabled() || isPrintOnlySupplementary();
	}

	private BasePage getPage(int pageIndex) {
		return pageRegistry.getPage(pageIndex);
	}

	/**
	 * In print-only-supplementary mode no index counts as an attachment. An index with no page
	 * also returns false.
	 */
	private boolean isAttachmentPage(int pageIndex) {
		if (!isPrintOnlySupplementary()) {
			BasePage page = getPage(pageIndex);

			if (page != null) {
				return page.isAttachment();
			}
		}

		return false;
	}

	private BasePage findMatchingPage(BasePage page) {
		return pageRegistry.getLinkedPage(page);
	}

	/**
	 * Only the first stored index is remembered in firstStoredPage. Later stores, including a
	 * store for the same index, replace only the map entry.
	 */
	private void storePageFormat(int index, PageFormat pageFormat) {
		if (this.firstStoredPage == -1) {
			this.firstStoredPage = index;
		}

		pageFormats.put(new Integer(index), pageFormat);
	}

	private PageFormat getStoredPageFormat(int index) {
		return pageFormats.get(new Integer(index));
	}

	/**
	 * Checks the cases in a fixed order: single page, supplementary only, a ready registry, then
	 * single form, then the page total. For example, single form with total 10, leading 2,
	 * trailing 1, supplementary 3, offset A 0 and offset B 4 gives 10 - 2 + 1 + 3 - 0 + 4 = 16.
	 */
	@Override
	public synchronized int getNumberOfPages() {
		int pageCount = 0;

		if (isSinglePage()) {
			pageCount = 1;
		} else if (isPrintOnlySupplementary()) {
			pageCount = trailingPageCount + supplementaryPageCount;
		} else if (pageRegistry.isReady()) {
			pageCount = pageRegistry.getPageCount();
		} else if (isSingleForm()) {
			pageCount = getPrintJobSpec().getTotalPages() - leadingPageOffset + trailingPageCount
					+ supplementaryPageCount - pageOffsetA + pageOffsetB;
		} else {
			pageCount = getFormDocument().getPageCollection().getPageTotal() + trailingPageCount
					+ supplementaryPageCount;
		}

		return pageCount;
	}

	/**
	 * Asks the attachment printer for the format of an attachment page. It logs a warning with a
	 * stack trace and returns null when the index has no page or the page is not an attachment.
	 */
	private PageFormat getAttachmentFormat(int index) {
		PageFormat pageFormat;
		BasePage page = getPage(index);

		if (page != null) {
			if (page.isAttachment()) {
				pageFormat = this.attachmentPrinter.getPageFormat(page);
			} else {
				// Not an attachment
				LOG.log(Level.WARNING, "Unexpected.", new Exception("A page " + index + " is not an attachment page."));

				pageFormat = null;
			}
		} else {
			// Not a page
			LOG.log(Level.WARNING, "Unexpected.", new Exception("A page " + index + " does not exists."));

			pageFormat = null;
		}

		return pageFormat;
	}

	/**
	 * Points per inch. MediaSize.getX(MediaSize.INCH) gives inches, so A4's 210 mm becomes 8.27 in x 72 =
	 * 595.3 pt.
	 */
	private static final float PPI = 72.0F;

	/**
	 * Builds the paper and orientation for an index. Attachment formats come from the attachment
	 * printer. Other formats are cached after first computation, except slot and large-format
	 * pages, which are rebuilt on every call.
	 */
	@Override
	public synchronized PageFormat getPageFormat(int index) {
		PageFormat pageFormat;
		
		if (isAttachmentPage(index)) {
			pageFormat = getAttachmentFormat(index);
		} else {
			// A cached format is returned as the same object, without being copied.
			pageFormat = getStoredPageFormat(index);
			
			if (pageFormat != null) {
				return pageFormat;
			}
			
			BasePage page = getPage(index);
			
			// A wrapper page that is not skipped counts as blank. Its size and orientation
			// decisions are taken from the template page instead.
			boolean isBlank = page.isWrapper() && !page.isSkipped();
			
			if (isBlank) {
				page = getTemplateRegistry().getTemplatePage();
			}
			
			// Pages that share the previous page's transform also take its format, through a
			// recursive call on index - 1.
			if (page.isSharedTransform()) {
				pageFormat = getPageFormat(index - 1);
				
				return pageFormat;
			}
			
			// A wrapped pageable that is not painted as a Printable supplies its own format for
			// the same index, and that format is not cached.
			if (page.getPageable() != null && !page.isPrintableWrapped()) {
				return page.getPageable().getPageFormat(index);
			}
			
			PageLocation location = page.getLocation();
			int position = page.getSlot();
			
			// Fit-to-printer and fixed-size pages start from the default page format. Slot and
			// large-format pages always build their paper from the location's paper size.
			boolean customTray = (isFitToPrinter() || page.isFixedSize()) ? true : false;
			
			if (position != -1 || page.isLargeFormat()) {
				customTray = false;
			}
			
			if (customTray) {
				pageFormat = ReportUtils.getDefaultPageFormat();
			} else {
				MediaSizeName mediaSizeName = location.getPaperSize();
				
				if ((position != -1 || page.isLargeFormat()) && !MediaSizeName.ISO_A3.equals(mediaSizeName)) {
					// two pages side by side on one sheet
					MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);
					
					// 1000 * 25400 / 1000 evaluates to 25400, the value of MediaSize.INCH, so both
					// sizes are in inches. The search asks for a sheet whose width is the source
					// height and whose height is twice the source width. For A4 (8.27 x 11.69 in)
					// that is 11.69 x 16.54 in, which is A3.
					mediaSizeName = MediaSize.findMedia(mediaSize.getY(1000 * 25400 / 1000) , mediaSize.getX(1000 * 25400 / 1000) * 2, 25400);
					
					if (mediaSizeName == null) {
						// fall back to A3
						mediaSizeName = MediaSizeName.ISO_A3;
					}
				}
				
				MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);
				
				double width = mediaSize.getX(MediaSize.INCH) * PPI;
				double height = mediaSize.getY(MediaSize.INCH) * PPI;
				
				if (MediaSizeName.ISO_A4.equals(mediaSizeName)) {
					// exact point sizes
					width = 595;
					height = 842;
				} else if (MediaSizeName.ISO_A3.equals(mediaSizeName)) {
					width = 842;
					height = 1190;
				}
				
				Paper paper = new Paper();
				
				paper.setSize(width, height);
				// The imageable area is the whole sheet, with no margins.
				paper.setImageableArea(0, 0, width, height);
				
				pageFormat = new PageFormat();
				pageFormat.setPaper(paper);
			}
			
			// An explicit orientation on the page wins over the location's requested orientation
			// and over the slot and booklet rules below.
			if (page.hasOrientationOverride()) {
				if (page.isLandscape()) {
					pageFormat.setOrientation(PageFormat.LANDSCAPE);
				} else {
					pageFormat.setOrientation(PageFormat.PORTRAIT);
				}
			} else {
				int requested = location.getOrientation().getValue();
	
				if (OrientationRequested.LANDSCAPE.getValue() == requested) {
					pageFormat.setOrientation(PageFormat.LANDSCAPE);
				} else if (OrientationRequested.REVERSE_LANDSCAPE.getValue() == requested) {
					pageFormat.setOrientation(PageFormat.REVERSE_LANDSCAPE);
				} else {
					pageFormat.setOrientation(PageFormat.PORTRAIT);
				}
				
				// Slot pages override the value just set. Index 0 of a flipped or mirrored layout
				// becomes LANDSCAPE, and every other case becomes REVERSE_LANDSCAPE.
				if (position != -1) {
					pageFormat.setOrientation((getDocument().getLayoutSettings().isFlipped() || isMirroredLayout()) && index == 0 ? PageFormat.LANDSCAPE : PageFormat.REVERSE_LANDSCAPE);
				}
				
				// In booklet or duplex mode a non-slot page whose content is wider than tall is
				// turned: LANDSCAPE for a flipped or mirrored layout, otherwise REVERSE_LANDSCAPE.
				if ((isBookletMode() || isDuplexMode()) && position == -1 && page.getContentWidth() > page.getContentHeight()) {
					pageFormat.setOrientation((getDocument().getLayoutSettings().isFlipped() || isMirroredLayout()) ? PageFormat.LANDSCAPE : PageFormat.REVERSE_LANDSCAPE);
				}
			}
			
			if (isFitToPrinter()) {
				// keep the paper size through page validation
				double paperWidth = pageFormat.getWidth();
				double paperHeight = pageFormat.getHeight();
				
				try {
					// validatePage may change the imageable area to fit the printer. If it throws,
					// the failure is logged and the format built so far is kept.
					pageFormat = this.printerJob.validatePage(pageFormat);
				} catch (Exception e) {
					LOG.log(Level.WARNING, "Unexpected exception in PrintableData.getPageFormat: validate page. Ignored", e);
				}
	
				pageFormat.getPaper().setSize(paperWidth, paperHeight);
			}
			
			// The format is cached as a clone before it may be replaced, so the cache keeps this
			// page's own orientation.
			if (position == -1 && !page.isLargeFormat()) {
				storePageFormat(index, (PageFormat)pageFormat.clone());
				
				// In orientation-switched mode a non-blank page is handed a copy of the first
				// stored format, while the cache keeps its own. Painting later sees the two
				// orientations differ and rotates the content to match. firstStoredPage is -1 only
				// before any store, and a store has just happened here, so the fallback to 0
				// guards that state.
				if (isOrientationSwitched() && !isBlank) {
					int storedIndex = firstStoredPage;
					
					if (storedIndex < 0) {
						storedIndex = 0;
					}
					
					pageFormat = (PageFormat)getStoredPageFormat(storedIndex).clone();
					
					// For a priority registry, index 1 of a flipped layout gets LANDSCAPE and
					// every other page gets REVERSE_LANDSCAPE.
					if (pageRegistry.isPriority()) {
						pageFormat.setOrientation((getDocument().getLayoutSettings().isFlipped() && index == 1) ? PageFormat.LANDSCAPE : PageFormat.REVERSE_LANDSCAPE);
					}
				}
			}
		}
		
		return pageFormat;
	}

	/**
	 * The same object serves every index; print decides per index what to draw.
	 */
	@Override
	public synchronized Printable getPrintable(int index) {
		return this;
	}

	@Override
	public synchronized int print(Graphics graphics, PageFormat pageFormat, int index) throws PrinterException {
		// The printing flag is set only when a locale is present, but the finally block clears it
		// on every path.
		if (getLocale() != null) {
			Messages2.setPrinting(true);
		}

		try {
			// Returning NO_SUCH_PAGE for an index at or past the count tells the printer job to
			// stop.
			if (index >= getNumberOfPages()) {
				LOG.log(Level.WARNING, "Unexpected.", new Exception("A page index" + index + " exeeds page count."));
	
				return Printable.NO_SUCH_PAGE;
			}
	
			BasePage page = getPage(index);
	
			if (page == null) {
				LOG.log(Level.WARNING, "Unexpected.", new Exception("A page " + index + " does not exists."));
	
				return Printable.NO_SUCH_PAGE;
			}
	
			// Attachment pages are painted by the attachment printer. Labels, the footer and the
			// watermark are added only if it reports success, and the index is reported as
			// existing either way.
			if (page.isAttachment()) {
				if (this.attachmentPrinter.printAttachmentPage(graphics, pageFormat, page)) {
					String attachmentId = page.getAttachmentId();
	
					if (AppSettings.getInstance().isHeaderOnAttachment()) {
						paintAttachmentLabel(graphics, pageFormat, page.getAttachment());
					}
	
					// The attachment records the print date only when not printing all, and only
					// when attachments are not disabled for the context.
					if ((isIncludeAll() == false) && !getContext().isAttachmentsDisabled()) {
						Attachment attachment = getContext().findAttachment(attachmentId);
		
						if (attachment != null) {
							attachment.print(getDate());
						}
					}
	
					if (AppSettings.getInstance().isFooterOnAttachment()) {
						paintHeaderFooterIfShown(graphics, pageFormat, index);
					}
	
					paintWatermark(graphics, pageFormat, index);
				}
	
				graphics.dispose();

				return Printable.PAGE_EXISTS;

			} else if (page.hasOrientationOverride() || page.isLinkedEntry()) {
				if (page.isWrapper() && !page.isPrintableWrapped() && !page.isSkipped()) {
					paintPageTemplate(graphics, pageFormat, index);
				} else {
					paintPageContent(graphics, pageFormat, index);
				}
	
				paintHeaderFooterIfShown(graphics, pageFormat, index);
				paintWatermark(graphics, pageFormat, index);
	
				graphics.dispose();

				return Printable.PAGE_EXISTS;
			}
	
			// A shared-transform page copies the transform that paintPageContent saved on the
			// previous page, and draws only the header or footer. A failure to read that transform
			// is logged and the page is still reported.
			if (page.isSharedTransform()) {
				try {
					page.setTransform(getPage(index - 1).getTransform());
				} catch (Exception e) {
					LOG.log(Level.WARNING, "Failed to get currect transform from last regular page. Page index: " + index, e);
				}
	
				if (AppSettings.getInstance().isFooterOnRegular()) {
					paintHeaderFooterIfShown(graphics, pageFormat, index);
				}
	
				graphics.dispose();

				return Printable.PAGE_EXISTS;
			}
	
			PageLocation pageLocation = page.getLocation();
			boolean isDuplexMode = isBookletMode() || isDuplexMode();
	
			if (index < currentPageIndex) {
				// Back to an earlier page (the preview pages back): the pages from there on show again.
				for (int i = index; i < getNumberOfPages(); i++) {
					if (getPage(i) != null && getPage(i).getLocation() != null) {
						getPage(i).getLocation().setHidden(false);
					}
				}
				currentPageIndex = index;
			} else if (index != currentPageIndex) {
				BasePage previousPage = getPage(currentPageIndex);
	
				if (!isIncludeAll()) {
					previousPage.getLocation().setHidden(true);
				}
	
				if (isDuplexMode) {
					BasePage pairedPage = findMatchingPage(previousPage);
	
					if (pairedPage != null) {
						pairedPage.getLocation().setHidden(true);
					}
				}
	
				currentPageIndex = index;
			}
	
			if (pageLocation.isHidden() && !isIncludeAll()) {
				return Printable.PAGE_EXISTS;
			}
	
			int slot = page.getSlot();
	
			// A duplex slot page shares its sheet with its linked page. At an even index the
			// linked page fills the top half at position 0 and this page the bottom half; at an
			// odd index the roles swap. For example, index 2 puts its partner on top.
			if (isDuplexMode && slot != -1) {
				if ((index % 2) == 0) {
					paintTopHalf(graphics, pageFormat, index, findMatchingPage(page), 0);
					paintBottomHalf(graphics, pageFormat, index, page, slot);
				} else {
					paintTopHalf(graphics, pageFormat, index, page, slot);
					paintBottomHalf(graphics, pageFormat, index, findMatchingPage(page), 0);
				}
			} else {
				if (page.isWrapper() && !page.isPrintableWrapped() && !page.isSkipped()) {
					paintPageTemplate(graphics, pageFormat, index);
				} else {
					paintPageContent(graphics, pageFormat, index);
				}
	
				paintHeaderFooterIfShown(graphics, pageFormat, index);
				paintWatermark(graphics, pageFormat, index);
			}

			graphics.dispose();

		} finally {
			Messages2.setPrinting(false);
		}

		return Printable.PAGE_EXISTS;
	}

	/**
	 * Headers are placed on top or at the bottom, with or without the date, as the document's
	 * settings say.
	 */
	private void paintHeaderFooterIfShown(Graphics graphics, PageFormat pageFormat, int index) {
		if (canPaintHeaders()) {
			paintHeaderFooter(graphics, pageFormat, index, getDocument().isHeaderOnTop(), getDocument().isDateShown());
		}
	}

	/**
	 * Draws the header for one half of a duplex sheet. The last flag moves the text down by one
	 * text height in the default header.
	 */
	private void paintRotatedHeader(Graphics2D g2, PageFormat pageFormat, BasePage page, boolean isFirstHalf) {
		if (canPaintHeaders()) {
			paintHeaderText(g2, pageFormat, page, false, getDocument().isHeaderOnTop(), getDocument().isDateShown(), isFirstHalf, true);
		}
	}

	/**
	 * The demo watermark takes precedence over the copy watermark, and at most one is drawn.
	 */
	private void paintWatermark(Graphics graphics, PageFormat pageFormat, int index) {
		if (getDocument().isDemo()) {
			paintDemoWatermark(graphics, pageFormat, index);
		} else if (isCopyMode()) {
			paintCopyWatermark(graphics, pageFormat, index);
		}
	}

	/**
	 * Headers are suppressed for headerless documents, when offsets are enabled, in duplex when a
	 * custom printable page exists for this form mode, and when content painting is turned off.
	 */
	private boolean canPaintHeaders() {
		if (getDocument().isHeaderless()) {
			return false;
		}

		if (isOffsetEnabled()) {
			return false;
		}

		if (isDuplexMode() && getContext().getPrintablePage(isSingleForm()) != null) {
			return false;
		}

		if (!AppSettings.getInstance().isPaintContent()) {
			return false;
		}

		return true;
	}

	/**
	 * A null context never matches. Otherwise each active mode (single form, include all,
	 * supplementary only) must be accepted by the context, or the check fails.
	 */
	private boolean matchesFilter(PrintablePage context) {
		if (context != null) {
			boolean isCompatible = true;

			if (isSingleForm() && !context.acceptsSingleForm()) {
				isCompatible = false;
			}

			if (isIncludeAll() && !context.acceptsIncludeAll()) {
				isCompatible = false;
			}

			if (isSupplementaryOnly() && !context.acceptsSupplementary()) {
				isCompatible = false;
			}

			return isCompatible;
		} else {
			return false;
		}
	}

	/**
	 * Lays out the header using the cached format for this index, falling back to the job's
	 * format. It rotates the graphics when orientation is switched and the two orientations
	 * differ. Flagged pages, when copies are skipped, and skipped pages get no header. The created
	 * graphics is disposed by paintHeaderText.
	 */
	private void paintHeaderFooter(Graphics graphics, PageFormat pageFormat, int index, boolean isHeader, boolean withDate) {
		PageFormat storedPageFormat = getStoredPageFormat(index);
		boolean rotate = false;
		boolean rotateBackwards = false;
		boolean flipped = false;
		
		if (storedPageFormat == null) {
			storedPageFormat = pageFormat;
		}

		BasePage page = getPage(index);
		
		if (page != null) {
			if (page.isFlagged() && AppSettings.getInstance().isSkipCopies()) {
				return;
			}
			
			if (page.isSkipped()) {
				return;
			}
			
			rotateBackwards = page.isSwapped();
			flipped = page.isMirroredRotation();
		}

		Graphics2D g2 = (Graphics2D) graphics.create();

		if (isOrientationSwitched() && storedPageFormat.getOrientation() != pageFormat.getOrientation()) {
			rotate = true;
		}

		// Rotating 90 degrees and then translating by minus the page width keeps the content on
		// the sheet. The 270-degree case translates by minus the height instead. Without rotation,
		// a mirrored page is turned 180 degrees and moved back by both dimensions.
		if (rotate) {
			if (rotateBackwards) {
				if (flipped) {
					g2.rotate(Math.toRadians(90));
					g2.translate(0, -pageFormat.getWidth());
				} else {
					g2.rotate(Math.toRadians(270));
					g2.translate(-pageFormat.getHeight(), 0);
				}
			} else {
				g2.rotate(Math.toRadians(90));
				g2.translate(0, -pageFormat.getWidth());
			}
		} else {
			if (flipped) {
				g2.rotate(Math.toRadians(180));
				g2.translate(-pageFormat.getWidth(), -pageFormat.getHeight());
			}
		}

		paintHeaderText(g2, storedPageFormat, page, rotate, isHeader, withDate, false, false);
	}

	/**
	 * Draws one header or footer line and disposes the graphics it is given. The final flag and
	 * the page number come from the actual page before any template substitution, while the name,
	 * index, flag and subtitle come from the template page.
	 */
	private void paintHeaderText(Graphics2D g2, PageFormat pageFormat, BasePage page, boolean rotate, boolean isHeader, boolean withDate, boolean isFirstHalf, boolean flipped) {
		boolean isFlagged = false;
		String formName = "";
		int elementIndex = -1;
		boolean tabular = false;
		String subTitle = "";
		boolean isFinal = false;
		int pageNumber = -1;
		
		if (page != null) {
			isFinal = page.isFinal();
			pageNumber = page.getDisplayNumber();
			
			if (page.isWrapper() && !page.isSkipped()) {
				page = getTemplateRegistry().getTemplatePage();
			} 
			
			isFlagged = page.isFlagged();
			formName = page.getFormName();
			elementIndex = page.getElementIndex();
			tabular = page.isTabular();
			
			subTitle = page.getSubtitle();
			
			if (page.isWrapper()) {
				subTitle = page.getAlternateTitle();
			}
		}

		// A custom printable page that accepts the current modes paints the header from a
		// PrintState. Otherwise the default text header below is built.
		if (getContext() != null && matchesFilter(getContext().getPrintablePage(isSingleForm()))) {
			PrintState state = new PrintState();

			state.setSingleForm(isSingleForm());
			state.setDate(withDate ? getDate() : null);
			state.setPageNumber(pageNumber);
			state.setTotalPages(getLastPageNumber());
			state.setFormName(formName);
			state.setElementIndex(elementIndex);
			state.setIncludeAll(isIncludeAll());
			state.setNotFirst(isSupplementaryOnly());
			state.setFlagged(isFlagged);
			state.setSubtitle(subTitle);
			state.setFinal(isFinal);
			state.setRotated(isFirstHalf);

			getContext().getPrintablePage(isSingleForm()).paintPage(g2, pageFormat, state, page);
		} else {
			// default header
			StringBuffer headerLabel = new StringBuffer();

			// When printing more than one form with non-plain headers and the single-form-header
			// setting on, the whole label is just the localized single-form text.
			if (!isSingleForm() && !isPlainHeader() && AppSettings.getInstance().isSingleFormHeader()) {
				headerLabel.append(getLocalizedText("SingleFormHeader"));
			} else {
				if (getDocument().isWorkbenchHeader()) {
					headerLabel.append(WorkbenchHelper.getContext().getStoredLanguage()).append(" (")
							.append(WorkbenchHelper.getContext().getPreferences()).append(") ");
				}

				if (!isPlainHeader()) {
					if (tabular) {
						headerLabel.append(getContext().getTableTitle());
					} else {
						headerLabel.append(getContext().getFormTitle());
					}
				}

				if (withDate) {
					headerLabel.append(" ");

					DateFormat defaultFormat = DateFormat.getDateTimeInstance();

					if (getLocale() != null) {
						defaultFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, getLocale());
					}

					headerLabel.append(defaultFormat.format(getDate()));
				}

				// Either page-number setting adds a suffix such as " (Page 3/12)", where 12 is the
				// visible count 10 plus a leading offset 2. Final, flagged and plain-header pages
				// get no suffix.
				boolean showPageNumbers = AppSettings.getInstance().isShowPageNumbers() || AppSettings.getInstance().isShowPageNumbersListing();

				if (showPageNumbers && !isFinal && !isFlagged && !isPlainHeader()) {
					int count = getLastPageNumber();
					
					headerLabel.append(" (");
					headerLabel.append(getLocalizedText("Page"));
					headerLabel.append(" ");
					headerLabel.append(pageNumber);
					headerLabel.append("/");
					headerLabel.append(count);
					headerLabel.append(")");
				}
			}

			// The 6-point text is turned into an outline shifted down by its own height, so the
			// outline's bounds measure the rendered text.
			Font font = new Font("SansSerif", Font.PLAIN, 6);
			String headerText = headerLabel.toString();
			TextLayout layout = new TextLayout(headerText, font, new FontRenderContext(null, true, true));
			AffineTransform transform = new AffineTransform();
			transform.translate(0, layout.getBounds().getHeight());
			GeneralPath outline = new GeneralPath(layout.getOutline(transform));
			Rectangle bounds = outline.getBounds();
			double h = bounds.getHeight();
			double shift = 0;

			// With no top margin (imageable Y at or below 0), the line height is doubled so the
			// text sits farther from the sheet edge.
			if (pageFormat.getImageableY() <= 0) {
				h = 2 * h;
			}

			// When switched orientation rotates the header, it moves up by a quarter of the line
			// height.
			if (isOrientationSwitched() && rotate) {
				shift = -h / 4;
			}

			double translate;

			// A custom offset from the settings moves the text away from the edge. Otherwise the
			// offset is one line height for the flipped half-sheet header, and 0 for other
			// headers.
			if (isCustomOffset()) {
				translate = AppSettings.getInstance().getHeaderOffset();
			} else {
				translate = flipped ? h : 0;
			}

			// A header starts at imageable Y + h + shift + offset; a footer ends h + offset above
			// the imageable bottom. For example, with imageable Y 0 and text height 5, h becomes
			// 10 and the header band starts at y 10.
			Rectangle2D headerRect = new Rectangle2D.Double(pageFormat.getImageableX(), pageFormat.getImageableY() + h + shift
					+ translate, pageFormat.getImageableWidth(), h);

			if (!isHeader) {
				headerRect = new Rectangle2D.Double(pageFormat.getImageableX(), pageFormat.getImageableY()
						+ pageFormat.getImageableHeight() - h - translate, pageFormat.getImageableWidth(), h);
			}

			// A white box two units larger than the text is centred horizontally in the band and
			// filled before drawing, so form content does not show through the label.
			int pw = bounds.width + 2;
			int ph = bounds.height + 2;
			int px = headerRect.getBounds().x + (headerRect.getBounds().width - pw) / 2;
			int py = headerRect.getBounds().y;

			Paint oldPaint = g2.getPaint();

			g2.setPaint(Color.WHITE);
			g2.fill(new Rectangle(px, py, pw, ph));

			g2.setPaint(oldPaint);

			DocumentElements.draw(g2, headerRect, headerText, font, 0);
		}

		g2.dispose();
	}

	/**
	 * The total shown in "n/m" labels, counting visible pages plus the leading offset.
	 */
	private int getLastPageNumber() {
		return pageRegistry.getVisibleCount() + leadingPageOffset;
	}

	private boolean isRegularPage() {
		return !isOffsetEnabled();
	}

	/**
	 * Draws the template page scaled to the paper and centred. For example, a 700 x 800 template
	 * on 595 x 842 paper with margin scale 0.9 gives hscale 0.85 * 0.9 = 0.765 and vscale 0.9.
	 * With the minimum 0.765, tx = (595 - 535.5) / 2 = 29.75 and ty = (842 - 612) / 2 = 115. The
	 * target page's content is then drawn into the template's clip area.
	 */
	private void paintPageTemplate(Graphics graphics, PageFormat pageFormat, int index) {
		BasePage page = getTemplateRegistry().getTemplatePage();

		Graphics2D g2 = (Graphics2D) graphics.create();

		Shape oldClip = g2.getClip();
		double scale = AppSettings.getInstance().getMarginScale();

		if (page.hasScale()) {
			scale = page.getScale();
		}

		double imgWidth = pageFormat.getPaper().getWidth();
		double imgHeight = pageFormat.getPaper().getHeight();

		double hscale = 1;
		double vscale = 1;
		double srcWidth = page.getSize().getWidth();
		double srcHeight = page.getSize().getHeight();

		if (srcWidth > imgWidth) {
			hscale = imgWidth / srcWidth;
		}

		if (srcHeight > imgHeight) {
			vscale = imgHeight / srcHeight;
		}

		hscale *= scale;
		vscale *= scale;

		double min = Math.min(hscale, vscale);

		double tx = (imgWidth - (srcWidth * min)) / 2;
		double ty = (imgHeight - (srcHeight * min)) / 2;
		// A configured vertical override replaces the centred ty, unless a custom offset is
		// active.
		Double overrideY = AppSettings.getInstance().getOverrideY();

		if (overrideY != null && !isCustomOffset()) {
			ty = overrideY;
		}

		AffineTransform transform = new AffineTransform();
		transform.translate(tx, ty);
		transform.scale(min, min);
		// The clip is the template's transformed bounds, intersected with any existing clip. Pages
		// that keep their clip skip setting it.
		Rectangle2D clipRect = transform.createTransformedShape(new Rectangle2D.Double(0, 0, srcWidth, srcHeight)).getBounds2D();

		if (oldClip != null) {
			Rectangle2D.intersect(clipRect, oldClip.getBounds2D(), clipRect);
		}

		if (!page.isKeepClip()) {
			g2.setClip(clipRect);
		}

		g2.transform(transform);

		ContentPainter pageRenderer = new ContentPainter(page);

		pageRenderer.paint(g2);
		
		Rectangle2D clipArea = page.getClipArea();

		// When the template defines a clip area, a form part that listens for print events is sent
		// a PrintState through the application's event collector. The target page is then fitted
		// into that area.
		if (clipArea != null) {
			BasePage targetPage = getPage(index);
			DocumentPart part = getContext().findPartByName(page.getLocation().getName());

			if (part instanceof FormEventListener) {
				final FormEventListener eventListener = (FormEventListener) part;
				final PrintState state = new PrintState();

				state.setDate(getDate());
				state.setSingleForm(isSingleForm());
				state.setFormName(targetPage.getFormName());
				state.setElementIndex(targetPage.getElementIndex());
				state.setPageNumber(targetPage.getDisplayNumber());

				if (targetPage.isWrapper()) {
					state.setSubtitle(targetPage.getAlternateTitle());
				} else {
					state.setSubtitle(targetPage.getSubtitle());
				}

				getApplication().getEventCollector().post(new Runnable() {
					@Override
					public void run() {
						eventListener.onPrintState(state);
					}
				});
			}

			double targetWidth;
			double targetHeight;

			// The area is fitted to the wrapper's associated format size. For other pages it uses
			// the original format's size when the page size is rotated, and the page size
			// otherwise.
			if (targetPage.isWrapper()) {
				PageFormat pageFormat2 = targetPage.getAssociatedPageFormat();
				
				targetWidth = pageFormat2.getWidth();
				targetHeight = pageFormat2.getHeight();
			} else {
				double srcW = targetPage.getSize().getWidth();
				double srcH = targetPage.getSize().getHeight();
				double targetW = targetPage.getOriginalFormat().getWidth();
				double targetH = targetPage.getOriginalFormat().getHeight();

				if (targetPage.getSize().isRotated()) {
					targetWidth = targetW;
					targetHeight = targetH;
				} else {
					targetWidth = srcW;
					targetHeight = srcH;
				}
			}

			// Independent horizontal and vertical scales stretch the target exactly into the clip
			// area. For example, a 200 x 100 area over a 595 x 842 page gives about 0.336 by
			// 0.119.
			double hscale2 = clipArea.getWidth() / targetWidth;
			double vscale2 = clipArea.getHeight() / targetHeight;

			try {
				double tx2 = clipArea.getX();
				double ty2 = clipArea.getY();

				BasePage page2 = getPage(index);
				
				// The transform stored on the page measures y from the clip area's bottom
				// (targetHeight - maxY). The transform used for painting offsets by the clip
				// area's top.
				AffineTransform transform2 = new AffineTransform(transform);
				transform2.translate(tx2, targetHeight - clipArea.getMaxY());
				transform2.scale(hscale2, vscale2);

				page2.applyTransform(transform2);

				AffineTransform transform3 = new AffineTransform(transform);
				transform3.translate(tx2, ty2);
				transform3.scale(hscale2, vscale2);
				
				Graphics2D g3 = (Graphics2D) g2.create();
				g3.clip(clipArea);
				g3.transform(transform3);

				paintPageContent(g3, pageFormat,index);

				g3.dispose();
			} catch (Throwable e) {
				LOG.log(Level.WARNING, "unexpected", e);
			}
		}

		if (!page.isKeepClip()) {
			g2.setClip(clipRect);
		}
		
		// The template's document elements are stamped with offset 0 and element index -1.
		paintDocumentElements(g2, page.getLocation(), 0, -1, isShowAllPages());

		g2.setClip(oldClip);

		// The final transform is saved on the template page before the graphics is disposed.
		page.setTransform(g2.getTransform());
		g2.dispose();
	}

	/**
	 * The element's settings are resolved for this page's element index before the label builder
	 * draws it within the given bounds.
	 */
	private void paintPageElement(BasePage page, Graphics2D g2, Rectangle2D bounds, boolean layer, boolean label) {
		int elementIndex = page.getElementIndex();
		PageElement element = page.getElement();
		ElementSettings settings = (ElementSettings) getContext().getFieldSettings(element.getKey(), elementIndex);
		ElementSettings resolvedSettings = getElementSettingsResolver().resolve(settings, elementIndex);

		EntryLabelBuilder.build(getContext(), g2, bounds, element, resolvedSettings, layer, label, page.getFillStyle(), page.getLineStyle(), getLocale(), isShowAllPages());
	}

	/**
	 * Paints one page's content on a copy of the graphics. It uses the same rotation rules as the
	 * header, then a fit-to-printer transform, then a branch per page type. It saves the resulting
	 * transform on the page, which a following shared-transform page copies.
	 */
	private void paintPageContent(Graphics graphics, PageFormat pageFormat, int index) {
		BasePage page = getPage(index);
		
		if (page == null) {
			return;
		}
	
		PageFormat storedPageFormat = getStoredPageFormat(index);
		boolean rotate = false;
		
		if (storedPageFormat == null) {
			storedPageFormat = pageFormat;
		}
	
		Graphics2D g2 = (Graphics2D) graphics.create();
	
		if (isOrientationSwitched() && storedPageFormat.getOrientation() != pageFormat.getOrientation()) {
			rotate = true;
		}
		
		if (rotate) {
			if (page.isSwapped()) {
				if (page.isMirroredRotation()) {
					g2.rotate(Math.toRadians(90));
					g2.translate(0, -pageFormat.getWidth());
				} else {
					g2.rotate(Math.toRadians(270));
					g2.translate(-pageFormat.getHeight(), 0);
				}
			} else {
				g2.rotate(Math.toRadians(90));
				g2.translate(0, -pageFormat.getWidth());
			}
		} else {
			if (page.isMirroredRotation()) {
				g2.rotate(Math.toRadians(180));
				g2.translate(-pageFormat.getWidth(), -pageFormat.getHeight());
			}
		}
	
		Shape oldClip = g2.getClip();
	
		if (isFitToPrinter()) {
			double scale = AppSettings.getInstance().getMarginScale();
			
			// The scale is chosen in order: the margin scale first, 0.95 for skipped pages, and
			// the page's own scale last, which wins.
			if (page.isSkipped()) {
				scale = 0.95;
			}
			
			if (page.hasScale()) {
				scale = page.getScale();
			}
	
			double imgWidth = pageFormat.getWidth();
			double imgHeight = pageFormat.getHeight();
	
			// When the content is rotated, the available width and height swap.
			if (rotate) {
				imgWidth = pageFormat.getHeight();
				imgHeight = pageFormat.getWidth();
			}
	
			double hscale = 1;
			double vscale = 1;
			double srcWidth;
			double srcHeight;
			
			// A fixed-size page is measured by its cached format rather than its own size, and is
			// not multiplied by the margin scale below.
			if (page.isFixedSize()) {
				srcWidth = storedPageFormat.getWidth();
				srcHeight = storedPageFormat.getHeight();
			} else {
				srcWidth = page.getSize().getWidth();
				srcHeight = page.getSize().getHeight();
			}
	
			if (srcWidth > imgWidth) {
				hscale = imgWidth / srcWidth;
			}
	
			if (srcHeight > imgHeight) {
				vscale = imgHeight / srcHeight;
			}
	
			// Large-format pages are also scaled up to fill the space, not only scaled down.
			if (page.isLargeFormat()) {
				if (srcWidth < imgWidth) {
					hscale = imgWidth / srcWidth;
				}
			
				if (srcHeight < imgHeight) {
					vscale = imgHeight / srcHeight;
				}
			}
			
			if (!page.isFixedSize()) {
				hscale = hscale * scale;
				vscale = vscale * scale;
			}
	
			double min = Math.min(hscale, vscale);
	
			double tx = (imgWidth - (srcWidth * min)) / 2;
			double ty = (imgHeight - (srcHeight * min)) / 2;
			Double overrideY = AppSettings.getInstance().getOverrideY();
	
			if (overrideY != null && !isCustomOffset()) {
				ty = overrideY;
			}
	
			AffineTransform at = new AffineTransform();
			at.translate(tx, ty);
			at.scale(min, min);
			Rectangle2D clipRect = at.createTransformedShape(new Rectangle2D.Double(0, 0, srcWidth, srcHeight)).getBounds2D();
			
			if (oldClip != null) {
				Rectangle2D.intersect(clipRect, oldClip.getBounds2D(), clipRect);
			}
			
			if (!page.isKeepClip()) {
				g2.setClip(clipRect);
			}
			
			g2.transform(at);
			
			// A transform the page is waiting on is concatenated with the fit transform, so it
			// includes this scaling.
			if (page.getPendingTransform() != null) {
				page.getPendingTransform().concatenate(at);
			}
		}
	
		// A fixed-size page draws its single element into the imageable area of a copy of the
		// cached format, turned to the page's own orientation.
		if (page.isFixedSize()) {
			PageFormat customPageFormat = (PageFormat)storedPageFormat.clone();
			
			customPageFormat.setOrientation(page.isLandscape() ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
			
			Rectangle2D bounds = new Rectangle2D.Double(customPageFormat.getImageableX(), customPageFormat.getImageableY(), customPageFormat.getImageableWidth(), customPageFormat.getImageableHeight());
			
			paintPageElement(page, g2, bounds, false, true);
		} else if (page.isListingEntry()) {
			boolean printLabel = true;
			DocumentPart part;
			
			if (page.getElementIndex() == -1) {
				part = getContext().findPartByName(page.getLocation().getName());
			} else {
				part = getContext().getFieldPart(page.getLocation().getName(), page.getElementIndex());
			}

			if (part instanceof AttachmentHandler) {
				final AttachmentHandler handler = (AttachmentHandler) part;

				if (!page.isDeferred()) {
					final AttachmentEvent event = new AttachmentEvent(page.getElement());

					event.setRow(page.getRowIndex());
					event.setDate(getDate());
					event.setSingleForm(isSingleForm());
					event.setFormName(page.getAttachmentName());
					event.setElementIndex(page.getElementIndex());

					// In the three incremental or separate modes the ordinal is the occurrence
					// plus one. Otherwise it is the page's own ordinal.
					switch (AppSettings.getInstance().getIncrementMode()) {
					case INCREMENTAL_AFTER_TARGET_FORM:
					case INCREMENTAL_AFTER_FORM:
					case EACH_LISTING_SEPARATE:
						event.setOrdinal(page.getOccurrence() + 1);
						break;
					default:
						event.setOrdinal(page.getOrdinal());
					}

					String displayLabel = page.getDisplayLabel();

					// A series of more than one page adds a suffix: occurrence 1 gives " (Page
					// 2)", with "Page" localized.
					if (page.getPageCountInSeries() > 1) {
						displayLabel += " (" + getLocalizedText("Page") + " " + (page.getOccurrence() + 1) + ")";
					}

					event.setLabel(displayLabel);

					getApplication().getEventCollector().post(new Runnable() {
						@Override
						public void run() {
							handler.handle(event);
						}
					});
					
					// Outside include-all mode the page is marked deferred, so reprinting it, for
					// example after going back in a preview, does not post the event again.
					if (!isIncludeAll()) {
						page.setDeferred(true);
					}
				}

				// The handler decides whether the element label is drawn.
				printLabel = handler.isSkipLabel() ? false : true;
			}

			new ContentPainter(page).paint(g2);

			Rectangle2D clipArea = page.getElementArea();

			if (clipArea != null) {
				paintPageElement(page, g2, clipArea, true, printLabel);
			}

			paintDocumentElements(g2, page.getLocation(), 0, page.getElementIndex(), shouldShowPageNumbers(page.isNumbered()));
		} else if (page.isLinkedEntry()) {
			new ContentPainter(page).paint(g2);

			DocumentPart part;

			if (page.getElementIndex() == -1) {
				part = getContext().findPartByName(page.getLocation().getName());
			} else {
				part = getContext().getFieldPart(page.getLocation().getName(), page.getElementIndex());
			}

			if (part instanceof AttachmentHandler && !page.isDeferred()) {
				AttachmentEvent event = new AttachmentEvent(page.getElement());

				event.setDate(getDate());
				event.setSingleForm(isSingleForm());
				event.setFormName(page.getFormName());
				event.setOrdinal(page.getStartNumber());
				event.setRow(page.getOrderIndex());
				event.setElementIndex(page.getElementIndex());
				event.setIncludeAll(isIncludeAll());
				event.setNotFirst(isSupplementaryOnly());
				event.setFlagged(page.isFlagged());

				((AttachmentHandler) part).handle(event);
	
				page.setDeferred(true);
			}

			markTableHeaders(page.getFormName(), page.getLocation(), page.getStartNumber(), page.getElementIndex());
			
			paintDocumentElements(g2, page.getLocation(), page.getStartNumber(), page.getElementIndex(), shouldShowPageNumbers(page.isNumbered()));
		} else if (page.isWrapper() && page.isPrintableWrapped()) {
			new ContentPainter(page).paint(g2);
			
			int pageableIndex = page.getPageableIndex();
			Pageable pageable = page.getPageable();
			
			if (pageableIndex > -1 && pageable != null) {
				Printable printable = pageable.getPrintable(page.getPageableIndex());

				Rectangle2D clipArea = page.getClipArea();

				if (printable != null && clipArea != null) {
					try {
						Graphics2D g3 = (Graphics2D) g2.create();

						g3.clip(clipArea);
						g3.translate(clipArea.getX(), clipArea.getY());

						printable.print(g3, pageable.getPageFormat(pageableIndex), pageableIndex);

						g3.dispose();
					} catch (PrinterException e) {
						LOG.log(Level.WARNING, "unexpected", e);
					}
				}
			}

			paintDocumentElements(g2, page.getLocation(), 0, page.getElementIndex(), shouldShowPageNumbers(page.isNumbered()));
		} else if (page.isWrapper()) {
			int pageableIndex = page.getPageableIndex();
			Pageable pageable = page.getPageable();
			
			if (pageableIndex > -1 && pageable != null) {
				Printable printable = pageable.getPrintable(page.getPageableIndex());

				if (printable != null) {
					try {
						printable.print(g2, pageable.getPageFormat(pageableIndex), pageableIndex);
					} catch (PrinterException e) {
						LOG.log(Level.WARNING, "unexpected", e);
					}
				}
			}
		} else {
			// For ordinary pages the page content is drawn only when offsets are off. With offsets
			// on, the document elements are shifted by the layout's offsets for this subtitle and
			// slot.
			if (isRegularPage()) {
				new ContentPainter(page).paint(g2);
			}

			if (isOffsetEnabled()) {
				g2.translate(getHorizontalOffset(page), getVerticalOffset(page));
			}

			paintDocumentElements(g2, page.getLocation(), 0, page.getElementIndex(), shouldShowPageNumbers(page.isNumbered()));
		}
	
		page.setTransform(g2.getTransform());
		
		g2.setClip(oldClip);
		g2.dispose();
	}

	/**
	 * Draws a page into the first half of a sheet. The space is half the sheet width and the full
	 * height, or the full height by half the width when the content is wide and has been rotated.
	 * With fit-to-printer, tx = imgWidth - drawn width puts the page's right edge at the middle.
	 * For example, 421 minus 595 * 0.637 (about 379) gives 42.
	 */
	private void paintTopHalf(Graphics graphics, PageFormat pageFormat, int pageIndex, BasePage page, int position) {
		if (page == null) {
			return;
		}

		Graphics2D g2 = (Graphics2D) graphics.create();
		PageFormat storedPageFormat = getStoredPageFormat(pageIndex);
		boolean rotate = false;

		if (isOrientationSwitched() && storedPageFormat != null && storedPageFormat.getOrientation() != pageFormat.getOrientation()) {
			rotate = true;
		}

		if (rotate) {
			rotatePageForOrientation(g2, pageIndex, pageFormat);
		}

		boolean flipped = rotateLandscapePage(g2, pageFormat, page);

		// Shared-transform pages skip content and watermark, and only get the header.
		if (!page.isSharedTransform()) {
			double hscale = 1;
			double vscale = 1;
			double imgWidth = pageFormat.getWidth() / 2;
			double imgHeight = pageFormat.getHeight();

			if (flipped) {
				page.setFlipped(false);
				imgWidth = pageFormat.getHeight();
				imgHeight = pageFormat.getWidth() / 2;
			}

			double srcWidth = page.getSize().getWidth();
			double srcHeight = page.getSize().getHeight();

			if (isFitToPrinter()) {
				double scale = AppSettings.getInstance().getMarginScale();

				if (srcWidth > imgWidth) {
					hscale = imgWidth / srcWidth;
				}

				if (srcHeight > imgHeight) {
					vscale = imgHeight / srcHeight;
				}

				hscale *= scale;
				vscale *= scale;

				double tx = imgWidth - (srcWidth * hscale);
				double ty = (imgHeight - (srcHeight * vscale)) / 2;

				g2.translate(tx, ty);
				g2.scale(hscale, vscale);
			}

			if (isRegularPage()) {
				new ContentPainter(page).paint(g2);
			}

			if (isOffsetEnabled()) {
				g2.translate(getHorizontalOffset(page), getVerticalOffset(page));
			}

			paintDocumentElements(g2, page.getLocation(), 0, page.getElementIndex(), shouldShowPageNumbers(page.isNumbered()));

			if (getDocument().isDemo()) {
				paintDemoWatermarkSized(g2, new Dimension((int) srcWidth, (int) srcHeight), pageIndex);
			} else if (isCopyMode()) {
				paintCopyWatermarkSized(g2, new Dimension((int) srcWidth, (int) srcHeight), pageIndex);
			}
		}

		// The header is drawn on a fresh graphics using the fixed top-half format, independent of
		// the rotation applied above.
		paintRotatedHeader((Graphics2D) graphics.create(), ReportUtils.getTopHalfPageFormat(), page, true);

		g2.dispose();
	}

	/**
	 * Turns content that is wider than tall by 90 degrees when mirrored, otherwise by 270 degrees,
	 * and reports whether it did so. The callers then swap their available width and height.
	 */
	private boolean rotateLandscapePage(Graphics2D g2, PageFormat pageFormat, BasePage page) {
		if (page.getContentWidth() > page.getContentHeight()) {
			if (page.isMirroredRotation()) {
				g2.rotate(Math.toRadians(90));
				g2.translate(0, -pageFormat.getWidth());
			} else {
				g2.rotate(Math.toRadians(270));
				g2.translate(-pageFormat.getHeight(), 0);
			}

			return true;
		}

		return false;
	}

	/**
	 * Draws a page into the second half of a sheet, starting at x = width / 2 (or y = width / 2
	 * when rotated). With fit-to-printer, the x offset adds an eighth of the spare width. For
	 * example, 421 + (421 - 379) / 8 is about 426.
	 */
	private void paintBottomHalf(Graphics graphics, PageFormat pageFormat, int pageIndex, BasePage page, int position) {
		if (page == null) {
			return;
		}

		Graphics2D g2 = (Graphics2D) graphics.create();
		PageFormat storedPageFormat = getStoredPageFormat(pageIndex);
		boolean rotate = false;

		if (isOrientationSwitched() && storedPageFormat != null && storedPageFormat.getOrientation() != pageFormat.getOrientation()) {
			rotate = true;
		}

		if (rotate) {
			rotatePageForOrientation(g2, pageIndex, pageFormat);
		}

		boolean flipped = rotateLandscapePage(g2, pageFormat, page);

		if (!page.isSharedTransform()) {
			double hscale = 1;
			double vscale = 1;
			double tx = pageFormat.getWidth() / 2;
			double ty = 0;
			double imgWidth = pageFormat.getWidth() / 2;
			double imgHeight = pageFormat.getHeight();

			if (flipped) {
				page.setFlipped(false);
				tx = 0;
				ty = pageFormat.getWidth() / 2;
				imgWidth = pageFormat.getHeight();
				imgHeight = pageFormat.getWidth() / 2;
			}

			double srcWidth = page.getSize().getWidth();
			double srcHeight = page.getSize().getHeight();

			if (isFitToPrinter()) {
				double scale = AppSettings.getInstance().getMarginScale();

				if (srcWidth > imgWidth) {
					hscale = imgWidth / srcWidth;
				}

				if (srcHeight > imgHeight) {
					vscale = imgHeight / srcHeight;
				}

				hscale *= scale;
				vscale *= scale;

				tx = tx + ((imgWidth - (srcWidth * hscale)) / 8);
				ty = (imgHeight - (srcHeight * vscale)) / 2;

				// When rotated, the page is pushed to the far edge along the sheet's height and
				// starts at half the sheet width.
				if (flipped) {
					tx = imgWidth - (srcWidth * hscale);
					ty = pageFormat.getWidth() / 2;
				}

				g2.translate(tx, ty);
				g2.scale(hscale, vscale);
			} else {
				g2.translate(tx, ty);
			}

			if (isRegularPage()) {
				new ContentPainter(page).paint(g2);
			}

			if (isOffsetEnabled()) {
				g2.translate(getHorizontalOffset(page), getVerticalOffset(page));
			}

			paintDocumentElements(g2, page.getLocation(), 0, page.getElementIndex(), shouldShowPageNumbers(page.isNumbered()));

			if (getDocument().isDemo()) {
				paintDemoWatermarkSized(g2, new Dimension((int) srcWidth, (int) srcHeight), pageIndex);
			} else if (isCopyMode()) {
				paintCopyWatermarkSized(g2, new Dimension((int) srcWidth, (int) srcHeight), pageIndex);
			}
		}

		// The header uses the fixed bottom-half format, with the first-half flag false.
		paintRotatedHeader((Graphics2D) graphics.create(), ReportUtils.getBottomHalfPageFormat(), page, false);

		g2.dispose();
	}

	/**
	 * With alternating sides, even indexes turn 90 degrees and odd indexes 270 degrees. Otherwise
	 * every page turns 270 degrees.
	 */
	private void rotatePageForOrientation(Graphics2D g2, int pageIndex, PageFormat pageFormat) {
		if (isAlternatingSides()) {
			if ((pageIndex % 2) == 0) {
				g2.rotate(Math.toRadians(90));
				g2.translate(0, -pageFormat.getWidth());
			} else {
				g2.rotate(Math.toRadians(270));
				g2.translate(-pageFormat.getHeight(), 0);
			}
		} else {
			g2.rotate(Math.toRadians(270));
			g2.translate(-pageFormat.getHeight(), 0);
		}
	}

	/**
	 * All stamping of document elements goes through the one lazily created painter.
	 */
	private void paintDocumentElements(Graphics2D g2, PageLocation location, int offset, int elementIndex, boolean numbered) {
		getStamper().paint(g2, location, offset, elementIndex, numbered);
	}
	
	/**
	 * Sets the first text field named "LbTableHeader" to "<name> - Page <n>", for example "Form -
	 * Page 2", and copies the text into its settings component for this element index. A null
	 * location or a number below 1 leaves everything unchanged.
	 */
	private void markTableHeaders(String name, PageLocation location, int number, int elementIndex) {
		if (location == null) {
			return;
		}

		if (number < 1) {
			return;
		}

		FormTextField label = null;

		for (int i = 0; i < location.getFieldCount(); i++) {
			FormField field = location.getField(i);

			// type 10 marks a text field
			if (field.getType() == 10) {
				if (field.getName().equals("LbTableHeader")) {
					StringBuffer sb = new StringBuffer();

					sb.append(name);
					sb.append(" - ");
					sb.append(getLocalizedText("Page"));
					sb.append(" ");
					sb.append(number);
					
					label = (FormTextField) field;
					label.setText(sb.toString());

					if (getContext() != null) {
						Component2 component = getContext().getFieldSettings(field.getId(), elementIndex);
						
						if (component != null) {
							component.setValue((Object) sb.toString());
						}
					}
					
					break;
				}
			}
		}
	}

	/**
	 * The watermark covers the whole page format's size, while the half-sheet painters pass the
	 * page's own size.
	 */
	private void paintDemoWatermark(Graphics graphics, PageFormat pageFormat, int index) {
		Dimension2D size = ItemFilter.sizeOf(pageFormat);

		paintDemoWatermarkSized(graphics, size, index);
	}

	/**
	 * Draws the localized demo text in 100-point bold, with opacity from the settings and rotation
	 * from the page.
	 */
	private void paintDemoWatermarkSized(Graphics graphics, Dimension2D size, int index) {
		String text = getLocalizedText("DemoVersion");
		Font font = new Font("SansSerif", Font.BOLD, 100);
		BasePage page = getPage(index);

		ItemFilter.drawWatermark(graphics, size, text, font, AppSettings.getInstance().getWatermarkOpacity(), page.isRotatedWatermark());
	}

	private void paintCopyWatermark(Graphics graphics, PageFormat pageFormat, int index) {
		Dimension2D size = ItemFilter.sizeOf(pageFormat);

		paintCopyWatermarkSized(graphics, size, index);
	}

	/**
	 * Draws the localized copy text in 120-point plain with the gentle style. It is unrotated when
	 * the index has no page.
	 */
	private void paintCopyWatermarkSized(Graphics graphics, Dimension2D size, int index) {
		String text = getLocalizedText("CopyForTaxPayer");
		Font font = new Font("SansSerif", Font.PLAIN, 120);
		BasePage page = getPage(index);
		boolean rotate = false;

		if (page != null) {
			rotate = page.isRotatedWatermark();
		}

		ItemFilter.drawWatermark(graphics, size, text, font, DrawStyle.GENTLE, rotate);
	}

	/**
	 * Looks up "Printing.<key>.text" in the "Framework" texts, so "Page" becomes
	 * "Printing.Page.text". The last argument is true only when a locale is set.
	 */
	private String getLocalizedText(String key) {
		return Messages2.getText("Framework", "Printing." + key + ".text", getLocale() != null);
	}

	private void paintAttachmentLabel(Graphics graphics, PageFormat pageFormat, Attachment attachment) {
		// vertical label along the left margin
		String label = getLocalizedText("AttachmentPrefix") + " "
				+ AttachmentsTools.describeAttachment(attachment, attachment.getFileName());

		Font font = new Font("SansSerif", Font.BOLD, 8);
		TextLayout layout = new TextLayout(label, font, new FontRenderContext(null, true, true));
		AffineTransform transform = new AffineTransform();
		transform.translate(0, layout.getBounds().getHeight());
		GeneralPath outline = new GeneralPath(layout.getOutline(transform));
		Rectangle bounds = outline.getBounds();

		Graphics2D g2 = (Graphics2D) graphics.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);

		// Rotating by 270 degrees makes the text read bottom to top. The translation centres it
		// along the imageable height and sets it four text heights in from the imageable left
		// edge. The outline is then filled black and underlined with a 0.5-wide stroke.
		g2.rotate(Math.toRadians(270));
		g2.translate(-(pageFormat.getImageableY() + pageFormat.getImageableHeight() - ((pageFormat.getImageableHeight() - bounds.getWidth()) / 2)),
				pageFormat.getImageableX() + (bounds.getHeight() * 4));

		Paint oldPaint = g2.getPaint();
		g2.setPaint(Color.BLACK);
		g2.fill(outline);

		Stroke oldStroke = g2.getStroke();
		g2.setStroke(new BasicStroke(0.5f));
		g2.drawLine(0, (int) bounds.getHeight(), (int) bounds.getWidth(), (int) bounds.getHeight());
		g2.setStroke(oldStroke);

		g2.setPaint(oldPaint);
		g2.dispose();
	}

	/**
	 * Element page numbers show when all pages are shown or when the page itself is numbered.
	 */
	private boolean shouldShowPageNumbers(boolean isLabel) {
		return isShowAllPages() || isLabel;
	}

	/**
	 * Generates the dynamic pages and returns how many there are, falling back to the
	 * application's default locale. Non-interactive printing runs on the caller's thread.
	 * Otherwise the work runs in a wait dialog and its result is read from a holder after
	 * startWorking returns; the holder stays 0 if the work never sets it. The listener is closed
	 * in every case that registered one.
	 */
	private int countAttachmentPages() {
		final Locale locale = getLocale() != null ? getLocale() : AppConfig.getInstance().getDefaultLocale();
		final DynamicPageGenerator eventListener = PrintPreviewFactory.registerEventListener(getDocument());

		try {
			if (isNonInteractive()) {
				return eventListener.generateDynamicPages(getContext(), getPrintJobSpec(), printerJob, locale);
			} else {
				final ValueAccessor<Integer> result = new ValueHolder<Integer>(0);

				// count the pages while a wait dialog is shown
				new WaitDialog(this.getParentWindow()) {
					@Override
					protected void doWork() {
						int count = eventListener.generateDynamicPages(FormPrintable.this.getContext(), FormPrintable.this.getPrintJobSpec(), printerJob, locale);
						result.setValue(count);
					}
				}	.startWorking();
	
				return result.getValue();
			}
		} finally {
			if (eventListener != null) {
				eventListener.close();
			}
		}
	}

	/**
	 * The owner is used only while it is showing; otherwise the application's main frame window is
	 * used.
	 */
	private Window getParentWindow() {
		if (owner != null && owner.isShowing()) {
			return owner;
		} else {
			return getApplication().getMainFrame().getWindow();
		}
	}

	/**
	 * Offsets come from the layout settings, keyed by the page's subtitle and slot index.
	 */
	private double getHorizontalOffset(BasePage page) {
		return getDocument().getLayoutSettings().getOffsetX(page.getSubtitle(), page.getSlotIndex());
	}

	private double getVerticalOffset(BasePage page) {
		return getDocument().getLayoutSettings().getOffsetY(page.getSubtitle(), page.getSlotIndex());
	}

	private PrintableDataPainter getStamper() {
		if (stamper == null) {
			stamper = new PrintableDataPainter(getDocument());
		}

		return stamper;
	}
}
