/*
 * Fills Jasper reports for the dynamic tasks of a print job and attaches the resulting pageables
 * to those tasks. On the first dynamic task it prepares the session and creates the report filler
 * and data source provider; the remaining tasks then reuse them. close releases the session once,
 * and later calls do nothing.
 */
package unnamed;

import java.awt.print.PrinterJob;
import java.util.Collections;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperPrint;

class DynamicPageGenerator {

	private final static Logger LOG = Logger.getLogger(DynamicPageGenerator.class.getName());

	private PrintSession session;

	public DynamicPageGenerator(PrintSession session) {
		this.session = session;
	}

	public void close() {
		if (session != null) {
			session.release();
			session = null;
		}
	}

	/**
	 * Returns the net change in page count, not a total; non-dynamic tasks add nothing.
	 */
	public int generateDynamicPages(Document2 taxdata, PrintJobSpec range, PrinterJob printerJob, Locale locale) {
		int numberOfPages = 0;
		ReportFiller reportFiller = null;
		JRDataSourceProvider dsp = null;
		for (PrintTask task : range.getItems()) {
			if (task.isDynamic()) {
				if (reportFiller == null) {
					prepareSession();
					reportFiller = DeclarationReportFiller.of(taxdata);
					// Without a filler no dynamic task can be filled, so the whole loop stops
					// here.
					if (reportFiller == null) {
						LOG.severe("TaxData has no extension of type " + ReportFiller.class);
						break;
					}
					try {
						dsp = reportFiller.getDataSourceProvider();
					}
					catch (JRException e) {
						LOG.log(Level.SEVERE, "Cannot create DataSourceProvider", e);
					}
				}
				Bookmark item = task.getFormItem();
				FormInfo si = item.getFormInfo();
				try {
					JasperPrint jp = reportFiller.fillReport(dsp, si.getCode(), item.getReportData(), locale);
					JasperPageable pageable = new JasperPageable(printerJob, Collections
							.singletonList(jp));
					if (pageable.getNumberOfPages() == 0) {
						LOG.log(Level.INFO, "Dynamic print, produced empty Pageable: " + item + ", " + si.getCode());
					}
					task.setSelected(true);
					task.setPageable(pageable);
					// Subtracts the task's page number count and adds the new pageable's pages;
					// for example, 2 and 5 give +3.
					numberOfPages -= task.getPageNumbers().length;
					numberOfPages += task.getPageable().getNumberOfPages();
				}
				catch (JRException e) {
					LOG.log(Level.WARNING, "Dynamic print, failed to generate Pageable: " + task.getPrinterSettings().getName() + ", " + si.getCode(), e);
				}
				catch (JRRuntimeException e) {
					LOG.log(Level.WARNING, "Dynamic print, failed to generate Pageable: " + task.getPrinterSettings().getName() + ", " + si.getCode(), e);
				}
			}
		}
		return numberOfPages;
	}

	private void prepareSession() {
		if (session != null && !session.isReady()) {
			session.prepare();
		}
	}
}
