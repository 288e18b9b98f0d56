/*
 * Builds the pages of a print: task pages, template pages, table listings and a cached report
 * page. Every render call shares one parameters map. The optional template document is loaded at
 * construction through the main module unless skipped. getReport renders the template lazily and
 * keeps the page until releaseHandle drops it. The createPages overloads and getTemplatePage are
 * plain aliases.
 */
package unnamed;

import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.app.tool.MainActions;

class ReportRenderer {
	
	private static final Logger logger = Logger.getLogger(ReportRenderer.class.getName());
	
	private Document2 context;
	private FormDocument template;
	private BasePage cachedReport;
	private Locale locale;
	/**
	 * Starts empty; this class passes it to each renderer call but never adds entries itself.
	 */
	private Map<String, RenderedPageBackground> parameters;
	private boolean embedded;
	
	public ReportRenderer(Document2 context, Bookmark templateNode, Locale locale, boolean embedded, boolean skipTemplate) {
		
		this.parameters = new HashMap<>();
		this.context = context;
		this.locale = locale;
		this.embedded = embedded;				
		// With a skipped template, getReport passes null to ReportUtils.renderTemplate, whose
		// catch block logs and returns null.
		if (skipTemplate) {
			this.template = null;
		} else {
			this.template = loadTemplate(templateNode);
		}
		this.cachedReport = null;
	}
	
	private FormDocument loadTemplate(Bookmark templateNode) {
		FormDocument document = null;
		// A null node returns null silently. A node whose data cannot be loaded logs a warning
		// with a fresh exception to carry the stack trace.
		if (templateNode != null) {
			document = getMainModule4().getDocumentData(templateNode);
			if (document == null) {
				logger.log(Level.WARNING, "Unexpected.", new Exception("Unable to load document for report template."));
			}
		}
		return document;
	}
	
	public BasePage getReport() {
		// A null result is not cached, so each later call tries to render again.
		if (cachedReport == null) {
			cachedReport = ReportUtils.renderTemplate(template, parameters);
		}
		return cachedReport;
	}
	
	public List<BasePage> renderPart(PrintTask part) {		
		List<BasePage> list;
		// Selected parts go through page requests with the template; others are rendered from the
		// printer's data and page list.
		if (part.isSelected()) {
			list = PageRequestFactory.createPageRequests(part, template, parameters);
		} else {
			list = new FormRenderer().render(part.getPrinterData(), 
					part.getPrinter().getPageList(), parameters);
		}
		return list;
	}
	
	public List<BasePage> renderPartWithOptions(PrintTask part, boolean shadedbackGrounds, boolean shadedbackGroundsOdd) {		
		List<BasePage> list;
		if (part.isSelected()) {
			list = PageRequestFactory.createPageRequests(part, template, parameters);
		} else {
			list = new FormRenderer().render(part.getPrinterData(), 
					part.getPrinter().getPageList(), parameters);
			// Shading applies only to unselected parts, only when both flags are set and
			// ReportUtils.isPrintable holds (repeatable, not hidden, not locked). Then every odd
			// index is shaded, so with five pages indices 1 and 3 are shaded.
			if (shadedbackGrounds) {
				if (ReportUtils.isPrintable(part.getPrinterData())) {
					if (shadedbackGroundsOdd) {
						for(int i=0; i<list.size(); i++) {
							if (i % 2 > 0) {
								list.get(i).setShaded(true);
							}
						}						
					}
				}
			}
		}
		return list;
	}
	
	public List<BasePage> renderTemplate(FormDocument template) {		
		// Renders the template given as argument, not the one stored in this renderer.
		return new FormRenderer().render(template.getLocale(), template.getUuids(), parameters);
	}
	
	public boolean isEmbedded() {
		return embedded;
	}	
	
	/**
	 * Renders the listing pages of a table element.
	 */
	List<BasePage> renderListing(PageLocation location, String formName, PageElement template, ElementSettings settings) {
		
		boolean repeatHeader = false;
		String label = "";
		// Without a table descriptor, repeatHeader stays false and the label stays empty.
		if (settings.getTableDescriptor() != null) {
			repeatHeader = settings.getTableDescriptor().isRepeatHeader();
			settings.getTableDescriptor().refresh();
			label = EntryLabelBuilder.buildLabel(template, settings, locale);
		}
		
		// Size and spacing overrides go to a clone, leaving the caller's element untouched.
		PageElement clone = template.clone();
		TableDescriptor descriptor = settings.getTableDescriptor();
		if (descriptor != null && descriptor.hasHeight()) {
			clone.setHeight(descriptor.getHeight());
		}
		if (descriptor != null && descriptor.hasWidth()) {
			clone.setWidth(descriptor.getWidth());
		}
		if (descriptor != null && descriptor.hasSpacing()) {
			clone.setSpacing(descriptor.getSpacing());
		}
		
		// On any failure in this branch a warning is logged and control falls through to the
		// dynamic layout below.
		if (isEmbedded()) {
			// Load template from resources
			FormDocument listingTemplate = getMainModule4().getDocumentDataForListingTemplate(
					location.getTemplateName(), formName, repeatHeader, locale);
			if (listingTemplate != null) {
				List templateRows = renderTemplate(listingTemplate);				
				if (templateRows != null && templateRows.size() > 0 && templateRows.get(0) != null) {
					BasePage listingPage = (BasePage) templateRows.get(0); 
					listingPage.setElement(clone);
					listingPage.setListing(true);
					listingPage.setRepeatHeader(repeatHeader);
					listingPage.setLabel(label);
					// A single column gets totalRows 1, rowIndex -1 and columnIndex 0.
					listingPage.setTotalRows(1);
					listingPage.setRowIndex(-1);
					listingPage.setColumnIndex(0);
					
					IntDimension columns = EntryLabelBuilder.buildColumns(
							context, listingPage.getFormat(), clone, settings, locale);
					List result = new ArrayList();
					if (columns.getWidth() == 1) {
						result.add(listingPage);
					} else {
						// Render a new instance of the template for each column.
						listingPage.reset();
						listingPage = null;
						templateRows.clear();
						templateRows = null;
						for( int i= 0; i<columns.getWidth(); i++) {
							listingPage = renderTemplate(listingTemplate).get(0); 
							listingPage.setElement(clone);
							listingPage.setListing(true);
							listingPage.setRepeatHeader(repeatHeader);
							listingPage.setLabel(label);
							listingPage.setTotalRows(columns.getWidth());
							listingPage.setRowIndex(columns.getHeight());
							listingPage.setColumnIndex(i);
							result.add(listingPage);
						}
					}
					return result;					
				} else {
					logger.log(Level.WARNING, "Unexpected.", 
							new Exception("Unable to render listing template for table :" + clone.getName()));
				}				
			} else {
				logger.log(Level.WARNING, "Unexpected.", 
						new Exception("Unable to load listing template for table :" + clone.getName()));
			}
		}
		
		// Build a dynamic listing layout as fallback
		PageFormat format = ReportUtils.getDefaultPageFormat();
		// The default format's imageable area covers the whole paper. Landscape swaps the reported
		// dimensions, so A4 (595 by 842) gives an area 842 wide and 595 high.
		format.setOrientation(clone.isLandscape() ? 
				PageFormat.LANDSCAPE : PageFormat.PORTRAIT);		
		Rectangle2D.Double area = new Rectangle2D.Double(
				format.getImageableX(), 
				format.getImageableY(),
				format.getImageableWidth(),
				format.getImageableHeight());
		
		IntDimension columns = EntryLabelBuilder.
			buildColumns(context, area, clone, settings, locale);
		
		List<BasePage> list = new ArrayList();
		for(int i=0; i<columns.getWidth(); i++) {
			// One page per column, each built directly around the clone rather than from a
			// template.
			BasePage listingPage = new BasePage(clone, label, columns.getWidth(), columns.getHeight());
			listingPage.setRepeatHeader(repeatHeader);
			listingPage.setColumnIndex(i);
			list.add(listingPage);
		}
		
		return list;		
	}
	
	private MainActions getMainModule4() {
		return context.getContext().getMainModule();
	}

	public List<BasePage> createPages(PrintTask part) {
		return renderPart(part);
	}

	public List<BasePage> createPages(PrintTask part, boolean shaded, boolean shadedOdd) {
		return renderPartWithOptions(part, shaded, shadedOdd);
	}

	public List<BasePage> createPages(FormDocument template) {
		return renderTemplate(template);
	}

	List<BasePage> createPages(PageLocation location, String formName, PageElement template, ElementSettings settings) {
		return renderListing(location, formName, template, settings);
	}

	/** The page generated report pages are printed into. */
	public BasePage getTemplatePage() {
		return getReport();
	}

	/** Drops the rendered template at the end of a print. */
	public void releaseHandle() {
		// Releasing and clearing the cache means the next getReport renders the template anew.
		if (cachedReport != null) {
			cachedReport.release();
			cachedReport = null;
		}
	}
}
