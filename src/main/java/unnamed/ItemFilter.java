package unnamed;

import java.awt.print.PageFormat;
import java.awt.geom.Rectangle2D;
import java.awt.geom.Dimension2D;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.Font;
import java.awt.Dimension;
import java.awt.Color;
import java.awt.AlphaComposite;

import java.awt.print.PrinterJob;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaTray;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.print.PrintServiceLookup;
/**
 * Which forms belong to the lists of the print and tax-authority dialogs.
 */
public final class ItemFilter {

	private ItemFilter() {
	}

	/**
	 * A form is listed when it may be printed and is shown, or is hidden but printable.
	 */
	public static boolean accepts(Bookmark form) {
		return form != null && !form.isLocked() && (!form.isHidden() || form.isPrintable());
	}

	/**
	 * For printing two A4 pages on each side of an A3 sheet: a form of four pages or more is
	 * printed first (in the order of the list), its pages in the order of the folded sheet.
	 */
	public static void applyFilter(PrintJobSpec spec) {
		PrintTask[] tasks = spec.getItems();
		for (int i = tasks.length - 1; i >= 0; i--) {
			PrintTask task = tasks[i];
			if (task.getPageNumbers().length >= 4) {
				task.setPageOrder(PageOrder.defaultOrder());
				spec.prioritize(task);
			}
		}
	}

	/**
	 * The print preview of the declaration's forms that its print dialog marks, in the language;
	 * over the owner, or the main window for none.
	 */
	public static void showPreview(JDialog owner, Document2 document, Locale locale) {
		PrintJobSpec spec = new PrintJobSpec();
		spec.setLocale(locale);
		new FormListTableModel(document.getContext().getMainModule(), FormType.TaxAuthorities, "dlgPrintAll")
				.addSelectedItemsTo(spec);
		new PrintManager(document).showPreviewIn(spec, owner);
	}

	/** The printer of the name; the default printer when there is none of that name. */
	public static PrintService findService(String name) {
		if (name != null && !name.isEmpty()) {
			for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
				if (name.equals(service.getName())) {
					return service;
				}
			}
		}
		return PrintServiceLookup.lookupDefaultPrintService();
	}

	/** The paper trays of the printer; none when it has none or there is no printer. */
	public static MediaTray[] getMediaTrays(PrintService service) {
		List<MediaTray> trays = new ArrayList<MediaTray>();
		Object media = service == null ? null : service.getSupportedAttributeValues(Media.class, null, null);
		if (media instanceof Media[]) {
			for (Media medium : (Media[]) media) {
				if (medium instanceof MediaTray) {
					trays.add((MediaTray) medium);
				}
			}
		}
		return trays.toArray(new MediaTray[0]);
	}

	/** The tray of the number among the trays; null when there is none of that number. */
	public static MediaTray findTray(MediaTray[] trays, int number) {
		for (MediaTray tray : trays) {
			if (tray.getValue() == number) {
				return tray;
			}
		}
		return null;
	}

	/** A job prints in colour when its printer can print colour. */
	public static boolean isColorJob(PrinterJob job) {
		PrintService service = job.getPrintService();
		return service != null && service.isAttributeValueSupported(Chromaticity.COLOR, null, null);
	}

	/** Asks for the PDF file to write, proposing the name; null when the user cancels. */
	public static File chooseOutputFile(JFrame parent, String fileName) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("PDF", "pdf"));
		if (fileName != null && !fileName.isEmpty()) {
			chooser.setSelectedFile(new File(fileName));
		}
		if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File file = chooser.getSelectedFile();
		return file.getName().toLowerCase().endsWith(".pdf") ? file : new File(file.getPath() + ".pdf");
	}

	/** The size of the sheet of the page format. */
	public static Dimension2D sizeOf(PageFormat format) {
		Dimension size = new Dimension();
		size.setSize(format.getWidth(), format.getHeight());
		return size;
	}

	/** The area of the sheet that is printed on. */
	public static Rectangle2D getImageableBounds(PageFormat format) {
		return new Rectangle2D.Double(format.getImageableX(), format.getImageableY(), format.getImageableWidth(),
				format.getImageableHeight());
	}

	public static void drawWatermark(Graphics graphics, Dimension2D size, String text, Font font, DrawStyle style, boolean rotate) {
		drawWatermark(graphics, size, text, font, style.getOpacity(), rotate);
	}

	/**
	 * Draws the text grey and see-through across the middle of the sheet, along its diagonal (turned
	 * the other way when rotate is set), shrunk to fit.
	 */
	public static void drawWatermark(Graphics graphics, Dimension2D size, String text, Font font, float opacity, boolean rotate) {
		drawMark(graphics, new Rectangle2D.Double(0, 0, size.getWidth(), size.getHeight()), text, font, opacity, Color.GRAY,
				rotate);
	}

	/** Draws the text across the middle of the area in the colour (grey for none). */
	public static void drawWatermark(Graphics graphics, Rectangle2D area, String text, Font font, DrawStyle style, Color color) {
		drawMark(graphics, area, text, font, style.getOpacity(), color != null ? color : Color.GRAY, false);
	}

	private static void drawMark(Graphics graphics, Rectangle2D area, String text, Font font, float opacity, Color color,
			boolean rotate) {
		if (text == null || text.isEmpty()) {
			return;
		}
		Graphics2D g = (Graphics2D) graphics.create();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, opacity))));
		g.setColor(color);
		g.setFont(font);
		double angle = Math.atan2(area.getHeight(), area.getWidth()) * (rotate ? 1 : -1);
		double diagonal = Math.hypot(area.getWidth(), area.getHeight());
		double width = g.getFontMetrics().stringWidth(text);
		double scale = Math.min(1, diagonal * 0.8 / Math.max(1, width));
		g.translate(area.getCenterX(), area.getCenterY());
		g.rotate(angle);
		g.scale(scale, scale);
		g.drawString(text, (float) (-width / 2), (float) (g.getFontMetrics().getAscent() / 2.0));
		g.dispose();
	}
}
