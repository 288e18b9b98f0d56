/*
 * Each test starts from a new declaration of the running program and works through its menu
 * commands and dialogs. Commands run later on the event thread, while this thread waits for the
 * dialog they open and then drives it inside invokeAndWait. printToPdf marks only the pages of the
 * given forms in the print dialog, builds the spec, and exports it through the print manager to a
 * PDF in the temp directory.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.commandLater;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.TaxInstanceContext;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

/**
 * Printing a new NE declaration of the running program: the barcode of form BC, the duplex A3 job
 * without a printer, the print dialog's printer link, the forms marked printed, and the counts of
 * the attachment categories.
 */
@ExtendWith(ClosesWindows.class)
class PrintJobsTest {

	@TempDir
	Path dir;

	private TaxInstanceContext context;
	private Document2 declaration;

	@BeforeEach
	void newDeclaration() throws Exception {
		context = startWithNewDeclaration();
		declaration = context.getMainModule().getTaxData();
	}

	@Test
	void formBcPrintsTheBarcodeOfTheDeclarationsValues() throws Exception {
		declaration.getFormValue("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1").setValue("77123");
		File pdf = printToPdf("BC");

		try (PDDocument document = PDDocument.load(pdf)) {
			// Page 0 is rendered at 100 dpi and its RGB pixels are fed to the ZXing PDF417 reader,
			// which throws an exception if it finds no barcode.
			BufferedImage page = new PDFRenderer(document).renderImageWithDPI(0, 100);
			int[] pixels = page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth());
			String text = new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(page.getWidth(), page.getHeight(), pixels)))).getText();
			// The decoded text must equal the barcode content the declaration builds now and must
			// contain the amount typed above.
			assertEquals(declaration.buildBarcodeContent(), text);
			assertTrue(text.contains("77123"), text);
		}
	}

	@Test
	void duplexA3WithoutPrinterShowsTheErrorAndTheProgramGoesOn() throws Exception {
		// Queued so that this thread can answer the dialogs the command opens: OK on the form
		// chooser, and then the printing error.
		commandLater(context, "printOriginalsDuplexA3");
		JDialog chooser = ComponentSearch.waitForDialog("no forms to choose");
		SwingUtilities.invokeAndWait(() -> ComponentSearch.find(chooser, JOptionPane.class).setValue(JOptionPane.OK_OPTION));

		JDialog error = ComponentSearch.waitForDialog("no error shown", chooser);
		String message = String.valueOf(ComponentSearch.find(error, JOptionPane.class).getMessage());
		assertTrue(message.startsWith(Messages2.getString("Framework", "Printing.Error.text")), message);
		SwingUtilities.invokeAndWait(error::dispose);
		// Once the error is closed, the main frame must still be showing.
		SwingUtilities.invokeAndWait(() -> assertTrue(context.getMainFrame().asFrame().isShowing()));
	}

	@Test
	void printerLinkOpensThePrinterSetupAndShowsTheAppliedPrinter() throws Exception {
		TaxDeclarationPrintDialog dialog = openPrintDialog();
		AbstractButton link = (AbstractButton) ComponentSearch.find(dialog, "linkSetupPrinter");
		// The link must carry text and take up height in the layout.
		assertFalse(link.getText().isEmpty());
		assertTrue(link.getHeight() > 0);

		// Clicked from a queued task so that this thread can wait for, and fill in, the setup
		// dialog it opens.
		SwingUtilities.invokeLater(link::doClick);
		JDialog setup = ComponentSearch.waitForDialog("no printer setup shown", dialog);
		assertTrue(setup instanceof PrinterSetupDialog);
		try {
			SwingUtilities.invokeAndWait(() -> {
				ComponentSearch.find(setup, JComboBox.class).setSelectedItem("Office printer");
				ComponentSearch.findButton(setup, Messages2.getString("Framework", "BaseDialog.button.ok.text")).doClick();
			});
			// Checked in a later event-thread task, after the updates from the OK click have run.
			SwingUtilities.invokeAndWait(() -> assertEquals("Office printer", link.getText()));
		} finally {
			// The printer name is reset to empty and saved in finally, so the chosen printer does
			// not carry over into later runs or tests.
			BlankPaperSettings settings = new BlankPaperSettings(context);
			settings.loadPrinterPreferences().setPrinterName("");
			settings.save();
		}
	}

	@Test
	void formsPrintedShowTheirDateAndMarkNotPrintedMarksTheOthers() throws Exception {
		// GH and WH are printed first, which gives them a print date.
		printToPdf("GH", "WH");
		TaxDeclarationPrintDialog dialog = openPrintDialog();
		SwingUtilities.invokeAndWait(() -> {
			FormListTableModel forms = dialog.getOptions();
			// With every mark cleared, "mark not printed" must mark exactly the forms that have no
			// print date: column 1 holds the date and column 2 the mark.
			forms.setAllSelected(false);
			assertTrue(clickButton(dialog, Messages2.getMessage("Framework", "dlgPrintAll.LinkMarkNotPrinted.text")));
			for (int row = 0; row < forms.getRowCount(); row++) {
				boolean printed = List.of("GH", "WH").contains(forms.getValueAt(row, 0));
				assertEquals(printed, forms.getValueAt(row, 1) != null, "date of " + forms.getValueAt(row, 0));
				assertEquals(!printed, forms.getValueAt(row, 2), "mark of " + forms.getValueAt(row, 0));
			}
		});
	}

	@Test
	void attachmentCategoriesCountTheirAttachments() throws Exception {
		List<AttachmentSpec> specs = declaration.getAttachmentSpecs();
		// One image for the first category and two for the second; the third gets none, so its
		// count link must show empty text.
		AttachmentsTools.assignAttachments(declaration, specs.get(0), new String[] { image("a") }, 0);
		AttachmentsTools.assignAttachments(declaration, specs.get(1), new String[] { image("b"), image("c") }, 0);

		commandLater(context, "attachments");
		JDialog dialog = ComponentSearch.waitForDialog("no attachments dialog");
		Map<String, String> counts = new HashMap<String, String>();
		SwingUtilities.invokeAndWait(() -> {
			// Counts are keyed by category id and read from each summary panel's count link.
			for (AttachmentSummaryPanel panel : ComponentSearch.findAll(dialog.getContentPane(), AttachmentSummaryPanel.class)) {
				counts.put(panel.getGroup().getSpec().getId(), ((AbstractButton) ComponentSearch.find(panel, "linkCount")).getText());
			}
		});

		assertEquals("1 attachment", counts.get(specs.get(0).getId()));
		assertEquals("2 attachments", counts.get(specs.get(1).getId()));
		assertEquals("", counts.get(specs.get(2).getId()));
	}

	/** File > Print all forms. */
	private TaxDeclarationPrintDialog openPrintDialog() throws Exception {
		commandLater(context, "printAllForms");
		return (TaxDeclarationPrintDialog) ComponentSearch.waitForDialog("no print dialog");
	}

	/** The forms of the ids printed into a PDF as the print dialog prints them. */
	private File printToPdf(String... formIds) throws Exception {
		List<PrintJobSpec> specs = new ArrayList<PrintJobSpec>();
		SwingUtilities.invokeAndWait(() -> {
			PrintDialog dialog = new PrintDialog(context);
			FormListTableModel forms = dialog.getOptions();
			// The marks in all three lists are cleared first, so only the pages set below are
			// printed.
			forms.setAllSelected(false);
			((ListingPrintTableModel) dialog.listingTable.getModel()).setAllChecked(false);
			((FormListTableModel) dialog.secondaryTable.getModel()).setAllSelected(false);
			for (int row = 0; row < forms.getRowCount(); row++) {
				// Columns from 2 onward are the page marks of a row. For a listed form, each is
				// set until the first null cell ends its pages; rows of other forms skip the loop
				// at once.
				for (int page = 2; List.of(formIds).contains(forms.getValueAt(row, 0)) && forms.getValueAt(row, page) != null; page++) {
					forms.setValueAt(Boolean.TRUE, row, page);
				}
			}
			declaration.prepareForPrint();
			specs.add(dialog.createPrintModel());
			dialog.dispose();
		});
		File pdf = dir.resolve("declaration.pdf").toFile();
		PrintManager manager = new PrintManager(declaration, false, false);
		manager.setShowDialog(false);
		manager.exportToFile(pdf.getPath(), specs.get(0));
		// the print marks its forms on the event thread
		SwingUtilities.invokeAndWait(() -> { });
		return pdf;
	}

	private String image(String name) throws Exception {
		File png = dir.resolve(name + ".png").toFile();
		// A blank 40 by 30 PNG in the temp directory; only its path is used, as an attachment
		// file.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		return png.getPath();
	}

	/** Clicks the first button of the text (the forms' bar comes first); false when there is none. */
	private static boolean clickButton(Container parent, String text) {
		AbstractButton button = ComponentSearch.findButton(parent, text);
		if (button != null) {
			button.doClick();
		}
		return button != null;
	}
}
