/*
 * A plain mutable holder for one print request, filled in by a print dialog and read by
 * PrintRendering.print. That method copies the option flags, copies and date into a new
 * PrintManager and picks its branch from pdf. It then refreshes the owner. Fields keep the Java
 * defaults (false or null) except copies.
 */
package unnamed;

import java.util.Date;

/**
 * What a print dialog asks to print and how: the pages, colour or grey, to a PDF file or a
 * printer, copies, sides and order, and the date stamped on the pages.
 */
public class PrintJob {

	/**
	 * When this is a JDialog, PrintRendering uses it as the manager's parent dialog. Any non-null
	 * owner has refreshAll called after the job is handed to the manager.
	 */
	private PrintJobOwner owner;
	/**
	 * Passed unchanged to saveAs or printInBackground; this class does not look inside it.
	 */
	private PrintJobSpec jobSpec;
	private boolean grayscale;
	/**
	 * Chooses PrintRendering's branch: true writes a file through saveAs, false prints through
	 * printInBackground.
	 */
	private boolean pdf;
	private boolean printToFile;
	private boolean separateSheets;
	private boolean printBothSides;
	/**
	 * Starts at 1, so a job whose copies are never set still prints one copy. setCopies stores any
	 * int as given.
	 */
	private int copies = 1;
	private boolean collated;
	private boolean duplex;
	private boolean reverseOrder;
	private boolean fitToPage;
	private boolean overwriteAll;
	/**
	 * Handed to the manager's setScheduledDate; stays null until setPrintDate is called.
	 */
	private Date printDate;

	public PrintJobOwner getOwner() {
		return owner;
	}

	public void setOwner(PrintJobOwner owner) {
		this.owner = owner;
	}

	public PrintJobSpec getJobSpec() {
		return jobSpec;
	}

	public void setJobSpec(PrintJobSpec jobSpec) {
		this.jobSpec = jobSpec;
	}

	public boolean isGrayscale() {
		return grayscale;
	}

	public void setGrayscale(boolean grayscale) {
		this.grayscale = grayscale;
	}

	public boolean isPdf() {
		return pdf;
	}

	public void setPdf(boolean pdf) {
		this.pdf = pdf;
	}

	public boolean isPrintToFile() {
		return printToFile;
	}

	public void setPrintToFile(boolean printToFile) {
		this.printToFile = printToFile;
	}

	public boolean isSeparateSheets() {
		return separateSheets;
	}

	public void setSeparateSheets(boolean separateSheets) {
		this.separateSheets = separateSheets;
	}

	public boolean isPrintBothSides() {
		return printBothSides;
	}

	public void setPrintBothSides(boolean printBothSides) {
		this.printBothSides = printBothSides;
	}

	public int getCopies() {
		return copies;
	}

	public void setCopies(int copies) {
		this.copies = copies;
	}

	public boolean isCollated() {
		return collated;
	}

	public void setCollated(boolean collated) {
		this.collated = collated;
	}

	public boolean isDuplex() {
		return duplex;
	}

	public void setDuplex(boolean duplex) {
		this.duplex = duplex;
	}

	public boolean isReverseOrder() {
		return reverseOrder;
	}

	public void setReverseOrder(boolean reverseOrder) {
		this.reverseOrder = reverseOrder;
	}

	public boolean isFitToPage() {
		return fitToPage;
	}

	public void setFitToPage(boolean fitToPage) {
		this.fitToPage = fitToPage;
	}

	public boolean isOverwriteAll() {
		return overwriteAll;
	}

	public void setOverwriteAll(boolean overwriteAll) {
		this.overwriteAll = overwriteAll;
	}

	public Date getPrintDate() {
		return printDate;
	}

	public void setPrintDate(Date printDate) {
		this.printDate = printDate;
	}
}
