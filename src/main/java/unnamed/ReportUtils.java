package unnamed;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

class ReportUtils {	
	private static final Logger logger = Logger.getLogger(ReportUtils.class.getName());
	
	/**
	 * Returns false as soon as any location is blank at its own index. With no locations the
	 * result is true.
	 */
	static boolean hasOnlyVisibleColumns(DocumentHandle treeNode) {
		for(int i=0; i<treeNode.getLocations().getSize(); i++) {
			PageLocation loca = treeNode.getLocations().
				getLocation(i);
			if (loca.isBlankAt(loca.getIndex())) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Renders a report and returns its first page.
	 */
	static BasePage createPage(FormDocument doc, Map<String, RenderedPageBackground> parameters) {
		return renderTemplate(doc, parameters);
	}

	static BasePage renderTemplate(FormDocument doc, Map<String, RenderedPageBackground> parameters){
		// Rendering exceptions are logged and null is returned. Null also comes back when no
		// pages, or a null first page, are produced.
		try {
			List list = new FormRenderer().render(
					doc.getHandle(), doc.getUuids(), parameters);
			if (list != null && list.size() > 0 && list.get(0) != null) {
				return (BasePage) list.get(0);
			}
		} catch(Exception e) {
			logger.log(Level.WARNING, "Unexpected. Unable to render report template.", e);
		}
		return null;
	}
	
	public static boolean isPrintable(PrintItem element) {
		if (element.isRepeatable() && !element.isHidden() && !element.isLocked()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks if the given element and its settings can be rendered as a row inside a listing.
	 */
	public static boolean canRenderRows(PageElement element, ElementSettings settings) {
		if (EntryLabelBuilder.isLabelable(element, settings) && !settings.isHiddenEntry()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if a given form-field indicates that the page should
	 * be left blank.
	 */
	static boolean isBlankPage(FormField field) {
		// Only checkable or required fields that have a default and are empty mark the page as
		// blank.
		if (field instanceof CheckableField || field.isRequired()) {
			if (field.hasDefault() && field.isEmpty()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Exposes a page format that corresponds to the current paper size.
	 */
	static PageFormat getDefaultPageFormat() {
		MediaSizeName size = AppSettings.getInstance().getPaperSize();
		
		// Get size of paper in inches
		MediaSize pgFormat = MediaSize.getMediaSizeForName(size);
		
		// MediaSize gives inches and the page format wants points at 72 per inch. Letter at 8.5 by
		// 11 inches becomes 612 by 792.
		double width = pgFormat.getX(MediaSize.INCH) * 72;
		double height = pgFormat.getY(MediaSize.INCH) * 72;
		// A4 and A3 use fixed point sizes instead of the converted values.
		if (MediaSizeName.ISO_A4.equals(size)) {
			width = 595;
			height = 842;			
		} else if (MediaSizeName.ISO_A3.equals(size)) {
			width = 842;
			height = 1190;
		}
		
		Paper paper = new Paper();
		paper.setSize(width, height);
		// The imageable area is the whole paper, with no margins.
		paper.setImageableArea(0, 0, width, height);
		
		PageFormat pageFormat = new PageFormat();
		pageFormat.setPaper(paper);
		return pageFormat;
	}
	
	/**
	 * Builds a landscape page format where the top section of the page
	 * can be used for printing.
	 */
	static PageFormat getTopHalfPageFormat() {
		// The sheet size is fixed at 842 by 1190 whatever the paper setting is. The top half is
		// 595 high.
		double width = 842;
		double height = 1190;
		
		Paper paper = new Paper();
		paper.setSize(width, height);
		paper.setImageableArea(0, 0, width, height / 2);
		
		PageFormat pageFormat = new PageFormat();
		// The paper keeps portrait dimensions, and the landscape turn comes from the format's
		// orientation.
		pageFormat.setOrientation(PageFormat.LANDSCAPE);
		pageFormat.setPaper(paper);
		return pageFormat; 
	}
	
	/**
	 * Builds a landscape page format where the bottom section of the page
	 * can be used for printing.
	 */
	static PageFormat getBottomHalfPageFormat() {
		double width = 842;
		double height = 1190;
		
		Paper paper = new Paper();
		paper.setSize(width, height);
		// The bottom half starts at y 595 and is 595 high.
		paper.setImageableArea(0, height / 2, width, height / 2);
		
		PageFormat pageFormat = new PageFormat();
		pageFormat.setOrientation(PageFormat.LANDSCAPE);
		pageFormat.setPaper(paper);
		return pageFormat; 
	}
	
	/**
	 * Checks whether printing is enabled for the given form.
	 */
	static boolean isPrintEnabled(FormNode node) {
		// Forced printing overrides the application configuration.
		if (node.isForcePrint()) {
			return true;
		}
		return AppConfig.getInstance().isPrintAllowed();
	}
	
	/**
	 * Switches to the locale of the print job, if one is set.
	 */
	static void beginPrinting(PrintJobContext context) {
		// With no locale set, nothing is switched and no session starts.
		if (context.getLocale() != null) {
			Messages2.setLocale(context.getLocale());		
			PrintSession.start();
			context.getContext3().
				setLocale(context.getLocale());
		}
	}
	
	/**
	 * Re-enables locale caching and notifies listeners of the print locale.
	 */
	static void endPrinting(PrintJobContext context) {
		if (context.getLocale() != null) {
			Messages2.setLocaleCaching(true);
			
			context.getInstanceContext().getApplicationEventBus().
				get(PrintEventKey.class).fire(new PrintStartedEvent(context.getLocale()));			
		}
	}
	
	/**
	 * Restores the previous locale configuration, if the operation has been cancelled.
	 */
	static void cancelPrinting(PrintJobContext context) {
		// The messages locale is always reset and the session stopped, even without a print
		// locale. The finish event fires only when a locale was set.
		Messages2.resetLocale();
		PrintSession.stop();
		context.getContext3().refresh();
		
		if (context.getLocale() != null) {
			context.getInstanceContext().getApplicationEventBus().
				get(PrintEventKey.class).fire(new PrintFinishedEvent());
		}
	}
}
