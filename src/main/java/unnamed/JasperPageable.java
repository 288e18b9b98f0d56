/*
 * Prints the pages of several filled reports as one sequence by mapping each global page index to
 * a report and a page within it. getPageFormat sizes the sheet to that report's page, with no
 * margins. print draws the single page through JasperReports' Graphics2D exporter onto a copy of
 * the given graphics.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRGraphics2DExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleGraphics2DExporterOutput;
import net.sf.jasperreports.export.SimpleGraphics2DReportConfiguration;

/**
 * The pages of filled reports as a Pageable: each page is drawn by JasperReports' Graphics2D
 * exporter on a sheet of the report's size.
 */
public class JasperPageable implements Pageable, Printable {

	private static final Logger LOGGER = Logger.getLogger(JasperPageable.class.getName());

	private final List<JasperPrint> reports = new ArrayList<JasperPrint>();
	private final List<int[]> pages = new ArrayList<int[]>();

	public JasperPageable(PrinterJob job, List<JasperPrint> reports) {
		for (int r = 0; r < reports.size(); r++) {
			this.reports.add(reports.get(r));
			for (int p = 0; p < reports.get(r).getPages().size(); p++) {
				// For reports of 2 and 3 pages this gives [0,0], [0,1], [1,0], [1,1], [1,2], so
				// global page 3 is page 1 of report 1.
				pages.add(new int[] { r, p });
			}
		}
	}

	@Override
	public int getNumberOfPages() {
		return pages.size();
	}

	@Override
	public PageFormat getPageFormat(int pageIndex) {
		// An index past the end is clamped to the last page, so its report's size is used.
		JasperPrint report = reports.get(pages.get(Math.min(pageIndex, pages.size() - 1))[0]);
		Paper paper = new Paper();
		paper.setSize(report.getPageWidth(), report.getPageHeight());
		// The imageable area covers the whole sheet because the exporter draws the full report
		// page from its origin.
		paper.setImageableArea(0, 0, report.getPageWidth(), report.getPageHeight());
		PageFormat format = new PageFormat();
		format.setPaper(paper);
		return format;
	}

	@Override
	public Printable getPrintable(int pageIndex) {
		// One instance serves every page; print finds the page from the index it is given.
		return this;
	}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		if (pageIndex < 0 || pageIndex >= pages.size()) {
			// Reporting NO_SUCH_PAGE for an index outside the range tells the printer job that the
			// document has ended.
			return NO_SUCH_PAGE;
		}
		int[] page = pages.get(pageIndex);
		// Exporting into a copy keeps the exporter's transforms and clip off the caller's
		// graphics; the copy is disposed in finally.
		Graphics2D pageGraphics = (Graphics2D) graphics.create();
		try {
			JRGraphics2DExporter exporter = new JRGraphics2DExporter();
			exporter.setExporterInput(new SimpleExporterInput(reports.get(page[0])));
			SimpleGraphics2DExporterOutput output = new SimpleGraphics2DExporterOutput();
			output.setGraphics2D(pageGraphics);
			exporter.setExporterOutput(output);
			SimpleGraphics2DReportConfiguration configuration = new SimpleGraphics2DReportConfiguration();
			configuration.setPageIndex(page[1]);
			exporter.setConfiguration(configuration);
			exporter.exportReport();
		} catch (JRException e) {
			// After a failed export the page is still reported as existing, so printing goes on
			// with that page left unfinished.
			LOGGER.log(Level.WARNING, "report page " + pageIndex + " not drawn", e);
		} finally {
			pageGraphics.dispose();
		}
		return PAGE_EXISTS;
	}
}
