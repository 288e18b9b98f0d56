package unnamed;

import com.beltavia.app.tool.MainActions;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JDialog;

/**
 * Carries out what a print dialog asks for: the job goes to the declaration's print manager,
 * into a PDF file or to a printer.
 */
public final class PrintRendering {

	private PrintRendering() {
	}

	/**
	 * The job's options go to the manager under the names the manager gives them. A PDF job asks
	 * for the file, writes it and opens it; any other job asks for the printer and prints.
	 */
	public static void print(MainActions mainModule, PrintJob job) {
		PrintManager manager = new PrintManager(mainModule.getTaxData(), job.isCollated(), job.isGrayscale());
		manager.setTwoSided(job.isPrintBothSides());
		manager.setDuplex(job.isDuplex());
		manager.setSeparateSheets(job.isSeparateSheets());
		manager.setCopies(job.getCopies());
		manager.setReverse(job.isReverseOrder());
		manager.setFitToPage(job.isFitToPage());
		manager.setCover(job.isPrintToFile());
		manager.setScheduledDate(job.getPrintDate());
		if (job.getOwner() instanceof JDialog) {
			manager.setParentDialog((JDialog) job.getOwner());
		}
		if (job.isPdf()) {
			manager.saveAs(job.getJobSpec());
		} else {
			manager.printInBackground(true, job.getJobSpec());
		}
		if (job.getOwner() != null) {
			job.getOwner().refreshAll();
		}
	}

	/**
	 * Keeps the place of signing for the next printout, in the declaration; with onlyIfEmpty a
	 * place chosen before stays. The date is the one of the day the dialog opens again.
	 */
	public static void saveOptions(Document2 document, String place, String date, boolean onlyIfEmpty) {
		if (!onlyIfEmpty || document.getSigningPlace() == null) {
			document.setSigningPlace(place);
		}
	}

	/** Whether the default printer takes paper of the size. */
	public static boolean isPaperSupported(MediaSizeName size) {
		PrintService service = PrintServiceLookup.lookupDefaultPrintService();
		return service != null && service.isAttributeValueSupported(size, DocFlavor.SERVICE_FORMATTED.PAGEABLE, null);
	}
}
