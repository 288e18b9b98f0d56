/*
 * Mutable holder of print settings that callers fill through setters and read back during
 * printing. copies starts at 1; every other field starts false or null. isPrintable is the only
 * derived value, computed from the document bookmark.
 */
package unnamed;

import java.util.Date;
import java.util.logging.Logger;

public class PrintOptions {
	
	private static final Logger logger = Logger.getLogger(PrintOptions.class.getName());
	
	private boolean preview;
	private boolean collate;
	private boolean duplex;	
	private boolean landscape;
	private boolean fitToPage;	
	private boolean grayscale;	
	private boolean showProgress;
	
	/**
	 * Stays null until setLayout is called.
	 */
	private PaperSize layout;
	private boolean interactive;
	/**
	 * Null means no form is attached, which isPrintable treats as printable.
	 */
	private Bookmark document;
	/**
	 * Read by PrintDialogTask.printDocument, which may still force the flag to true for color jobs
	 * and passes the result to setAttachmentsEnabled.
	 */
	private boolean ignoreErrors;
	
	private boolean reverse;
	private int copies;
	private boolean autoRotate;
	
	/**
	 * No default: null until setPrintDate is called.
	 */
	private Date printDate;
	private boolean includeHeader;
	private boolean includeFooter;
	/**
	 * saveAsPdf and toFile are independent flags; nothing in this class links one to the other.
	 */
	private boolean saveAsPdf;
	private boolean toFile;
	
	public PrintOptions() {
		// copies is the only field given a non-default starting value.
		this.copies = 1;
	}
	
	/** Whether the form printed is printable; without a form, everything is. */
	public boolean isPrintable() {
		// Short-circuits on a null document, so the bookmark's isPrintable is called only when a
		// document is set.
		return document == null || document.isPrintable();
	}

	public boolean isPreview() {
		return preview;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public boolean isCollate() {
		return collate;
	}

	public void setCollate(boolean collate) {
		this.collate = collate;
	}

	public boolean isDuplex() {
		return duplex;
	}

	public void setDuplex(boolean duplex) {
		this.duplex = duplex;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public boolean isFitToPage() {
		return fitToPage;
	}

	public void setFitToPage(boolean fitToPage) {
		this.fitToPage = fitToPage;
	}
	
	public boolean isGrayscale() {
		return grayscale;
	}

	public void setGrayscale(boolean grayscale) {
		this.grayscale = grayscale;
	}
	
	public boolean isShowProgress() {
		return showProgress;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public PaperSize getLayout() {
		return layout;
	}
	
	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	public boolean isInteractive() {
		return interactive;
	}
	
	public void setIgnoreErrors(boolean ignoreErrors) {
		this.ignoreErrors = ignoreErrors;
	}
	
	public Bookmark getDocument() {
		return document;
	}
	
	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	public boolean isIgnoreErrors() {
		return ignoreErrors;
	}
	
	public void setAutoRotate(boolean autoRotate) {
		this.autoRotate = autoRotate;
	}

	public boolean isReverse() {
		return reverse;
	}
	
	public void setIncludeHeader(boolean includeHeader) {
		this.includeHeader = includeHeader;
	}

	public boolean isAutoRotate() {
		return autoRotate;
	}
	
	public void setIncludeFooter(boolean includeFooter) {
		this.includeFooter = includeFooter;
	}

	public Date getPrintDate() {
		return printDate;
	}

	/** The printout goes into a file rather than to a printer. */
	public void setToFile(boolean toFile) {
		this.toFile = toFile;
	}

	public void setSaveAsPdf(boolean saveAsPdf) {
		this.saveAsPdf = saveAsPdf;
	}

	public boolean isIncludeHeader() {
		return includeHeader;
	}

	public boolean isIncludeFooter() {
		return includeFooter;
	}
	
	public boolean isSaveAsPdf() {
		return saveAsPdf;
	}
	
	public void setPrintDate(Date printDate) {
		this.printDate = printDate;
	}

	public void setLayout(PaperSize layout) {
		this.layout = layout;
	}

	public void setDocument(Bookmark document) {
		this.document = document;
	}	
}
