package unnamed;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import com.beltavia.app.tool.WorkbenchHelper;

/**
 * This class is used to load and store
 * the {@link PageFormat} object.
 */
public final class PageFormatStore {
	
	/** Application logger. */
	private static final Logger logger = Logger.getLogger(PageFormatStore.class.getName());
	
	/**
	 * Load the {@link PageFormat} object.
	 * @return - {@link PageFormat} 
	 */
	public static PageFormat load() {
		// With no job given, the default printer job is used.
		return load((PrinterJob) null);
	}
	
	/**
	 * Load the {@link PageFormat} object.
	 * @param job - {@link PrinterJob} 
	 * @return - {@link PageFormat} 
	 */
	public static PageFormat load(PrinterJob job) {
		PageFormat result = null;		
		
		// The stored text is read from the "pageFormat" preference. If it is missing or cannot be
		// parsed, the default format is used.
		String pageFormatText = WorkbenchHelper.getPreferences().get("pageFormat", null);
		if (pageFormatText != null) {
			result = parse(pageFormatText, job);
		}
		
		if (result == null) {
			result = createDefaultFormat(job);
		}
		
		return result;
	}

	/**
	 * Create {@link PageFormat} object. 
	 * @param job - {@link PrinterJob}
	 * @return - {@link PageFormat}
	 */
	private static PageFormat createDefaultFormat(PrinterJob job) {
		// Starts from the printer's default page but sets the imageable area to the whole paper,
		// with no margins. validatePage may then shrink it to what the printer supports.
		PageFormat defaultFmt = job == null
				? PrinterJob.getPrinterJob().defaultPage() 
				: job.defaultPage();
		Paper paper = new Paper();
		paper.setSize(defaultFmt.getPaper().getWidth(), defaultFmt.getPaper().getHeight());
		paper.setImageableArea(0, 0, defaultFmt.getPaper().getWidth(), defaultFmt.getPaper().getHeight());
		defaultFmt.setPaper(paper);			
		PageFormat result = job == null 
				? PrinterJob.getPrinterJob().validatePage(defaultFmt)
				: job.validatePage(defaultFmt);
		return result;
	}
	
	/**
	 * Store the given {@link PageFormat}.
	 * @param format - {@link PageFormat}
	 */
	public static void save(PageFormat format) {
		String text = serialize(format);
		WorkbenchHelper.getPreferences().put("pageFormat", text);
	}
	
	/**
	 * Serialize the {@link PageFormat}
	 * to string.
	 * @param format - {@link PageFormat}
	 * @return - string
	 */
	private static String serialize(PageFormat format) {
		Paper paper = format.getPaper();
		StringBuffer text = new StringBuffer();
		// Produces "[orientation|width|height|x|y|imageableWidth|imageableHeight]", for example
		// "[1|595.0|842.0|0.0|0.0|595.0|842.0]". parse reads the tokens in this same order.
		text.append("[" + format.getOrientation());
		text.append("|" + paper.getWidth());
		text.append("|" + paper.getHeight());
		text.append("|" + paper.getImageableX());
		text.append("|" + paper.getImageableY());
		text.append("|" + paper.getImageableWidth());
		text.append("|" + paper.getImageableHeight());
		text.append(']');
		return text.toString();
	}
	
	/**
	 * Get {@link PageFormat} from a given serialized data.
	 * @param data - serialized page format object.
	 * @return {@link PageFormat}
	 */
	private static PageFormat parse(String data, PrinterJob job) {
		if (data == null) {
			return null;
		};
				
		// Each of '[', '|' and ']' acts as a separator, so the brackets produce no tokens.
		StringTokenizer pt = new StringTokenizer(data, "[|]");
		
		PageFormat format = createDefaultFormat(job);
		Paper paper = new Paper();
		
		try {
			int orientation = Integer.parseInt(pt.nextToken());
			
			double paperWidth = Double.parseDouble(pt.nextToken());
			double paperHeight = Double.parseDouble(pt.nextToken());
			double paperOriginX = Double.parseDouble(pt.nextToken());
			double paperOriginY = Double.parseDouble(pt.nextToken());
			double printableWidth = Double.parseDouble(pt.nextToken());
			double printableHeight = Double.parseDouble(pt.nextToken());
			
			format.setOrientation(orientation);

			paper.setSize(paperWidth, paperHeight);
			paper.setImageableArea(paperOriginX, paperOriginY, 
					printableWidth, printableHeight);			
			format.setPaper(paper);
			
			return format;
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * Open page setup dialog.
	 */
	public static void startSetupThread() {
		// The dialog runs on its own thread, so the caller is not blocked while it is open.
		Thread thread = new PageSetupThread();
		thread.start();		
	}
	
	
	/**
	 * Open page setup dialog.
	 */
	static void showPageSetupDialog() {
        PageFormat format = PageFormatStore.load();
        format = PrinterJob.getPrinterJob().validatePage(format);
        // If the dialog is cancelled, pageDialog returns the format it was given, so that format
        // is saved unchanged.
        format = PrinterJob.getPrinterJob().pageDialog(format);
        PageFormatStore.save(format);
	}
	
}
