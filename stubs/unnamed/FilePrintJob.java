package unnamed;

import java.awt.Graphics2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the print-to-file job of a commercial PDF library (not served by a package
 * registry): a PrinterJob that prints its pages into a PDF file (through {@link PdfDocument}, so
 * the printables draw on a {@link PdfGraphics}) instead of on a printer. The file carries the job
 * name as its title and the user as its author ({@link DocumentInfo}).
 */
public class FilePrintJob extends PrinterJob {

	private Pageable pageable;

	private String jobName = "";

	private String outputFile;

	private int copies = 1;

	private boolean cancelled;

	/**
	 * The library's own registration of its licence key. The stand-in needs no key and checks none.
	 */
	public static void register(String key) {
	}

	public static PrinterJob createJob() {
		return new FilePrintJob();
	}

	/** Rejects an empty name, a folder and a file in a folder that does not exist. */
	public void setOutputFile(String fileName) throws PrinterException {
		if (fileName == null || fileName.trim().length() == 0) {
			throw new PrinterException("No output file given.");
		}
		File file = new File(fileName).getAbsoluteFile();
		if (file.isDirectory()) {
			throw new PrinterException("'" + fileName + "' is a folder, not a file.");
		}
		if (!file.getParentFile().isDirectory()) {
			throw new PrinterException("The folder of '" + fileName + "' does not exist.");
		}
		outputFile = file.getPath();
	}

	/** Prints every page of the pageable into the output file. */
	public void render() throws PrinterException {
		if (pageable == null || outputFile == null) {
			throw new PrinterException("Pages and output file must be set before rendering.");
		}
		cancelled = false;
		PdfDocument document = new PdfDocument();
		DocumentInfo info = new DocumentInfo();
		info.setTitle(jobName);
		info.setAuthor(getUserName());
		document.setInfo(info);
		int count = pageable.getNumberOfPages();
		for (int i = 0; (count == Pageable.UNKNOWN_NUMBER_OF_PAGES || i < count) && !cancelled; i++) {
			PageFormat format = pageable.getPageFormat(i);
			PdfPage page = document.createPage(format);
			Graphics2D g = page.getGraphics();
			int result = pageable.getPrintable(i).print(g, format, i);
			g.dispose();
			if (result == Printable.NO_SUCH_PAGE) {
				break;
			}
			document.addPage(page);
		}
		try {
			document.save(outputFile);
		} catch (IOException | RuntimeException e) {
			throw new PrinterException("Cannot write '" + outputFile + "': " + e.getMessage());
		}
	}

	@Override
	public void setPrintable(Printable painter) {
		setPrintable(painter, defaultPage());
	}

	@Override
	public void setPrintable(Printable painter, PageFormat format) {
		Book book = new Book();
		book.append(painter, format);
		pageable = book;
	}

	@Override
	public void setPageable(Pageable document) {
		pageable = document;
	}

	/** Printing to a file has no printer to choose: the job goes on. */
	@Override
	public boolean printDialog() {
		return true;
	}

	@Override
	public PageFormat pageDialog(PageFormat page) {
		return page;
	}

	@Override
	public PageFormat defaultPage(PageFormat page) {
		return (PageFormat) page.clone();
	}

	@Override
	public PageFormat validatePage(PageFormat page) {
		return (PageFormat) page.clone();
	}

	@Override
	public void print() throws PrinterException {
		render();
	}

	@Override
	public void setCopies(int copies) {
		this.copies = copies;
	}

	@Override
	public int getCopies() {
		return copies;
	}

	@Override
	public String getUserName() {
		return System.getProperty("user.name");
	}

	@Override
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	@Override
	public String getJobName() {
		return jobName;
	}

	@Override
	public void cancel() {
		cancelled = true;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}
}
