/*
 * Extends the print job specification with a label, a description, a page limit and an
 * orientation, each kept as a plain property. The page count is not stored here: it comes from the
 * inherited total, which is the counted pages plus the extra pages.
 */
package unnamed;

import java.util.logging.Logger;

import javax.print.attribute.standard.OrientationRequested;

/**
 * Print job specification with a label, a description,
 * a page limit and an orientation.
 */
public class NamedPrintSpec extends PrintJobSpec {
	
	private static final Logger logger = Logger.getLogger(NamedPrintSpec.class.getName());
	
	private String label;
	private String description;
	private int maxPages;
	private OrientationRequested orientation;
		
	public NamedPrintSpec() {
		super();
		// Starts at -1 rather than 0. setMaxPages stores any value it is given, and this class
		// never checks it.
		maxPages = -1;
	}
	
	public int getPageCount() {
		return getTotalPageCount();
	}

	public int getMaxPages() {
		return maxPages;
	}
	
	public void setMaxPages(int maxPages) {
		this.maxPages = maxPages;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public OrientationRequested getOrientation() {
		return orientation;
	}
	
	public void setOrientation(OrientationRequested orientation) {
		this.orientation = orientation;
	}	
}
