package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;

import net.sf.jasperreports.engine.JRPrintText;

/**
 * A new NE declaration of the running program: an amount typed on the pension form prints in its
 * field's box, a report named after the form fills from that form's values, and an image attached
 * with the tool bar's attachments command prints after the forms.
 */
@ExtendWith(ClosesWindows.class)
class DeclarationPrintTest {

	@TempDir
	Path dir;

	private TaxInstanceContext context;
	private Document2 declaration;

	@BeforeEach
	void newDeclaration() throws Exception {
		context = startWithNewDeclaration();
		declaration = context.getMainModule().getTaxData();
		declaration.getFormValue("BA", 0, "pension_SECOND_PILLAR_P1").setValue("1234.5");
	}

	@Test
	void typedAmountPrintsInItsFieldOnTheForm() throws Exception {
		Bookmark form = context.getFormListHolder().getFormList().findBookmark("BA", null, null);
		FormPrintable printable = PrintPreviewFactory.createPrintWindow(declaration, null,
				new PrintTask(((MainFrame) context.getMainModule()).getActualDocManager().getForm(form), form), new PrintOptions());
		printable.resetPages();
		BufferedImage image = FormPrintableTest.print(printable, 0);

		// BA.form places the field at 300,40 (150 x 15); the next field below it is empty
		assertTrue(FormPrintableTest.darkPixels(image, 300, 40, 150, 15) > 20);
		assertEquals(0, FormPrintableTest.darkPixels(image, 300, 58, 150, 14));
	}

	/** The preview pages forward and back over the same printout: a page shown again shows its values again. */
	@Test
	void pageShownAgainShowsItsValues() throws Exception {
		declaration.getFormValue("GH", 0, "cantonal_MAIN_EMPLOYMENT_INCOME_P1").setValue("77123");
		Bookmark form = context.getFormListHolder().getFormList().findBookmark("GH", null, null);
		FormPrintable printable = PrintPreviewFactory.createPrintWindow(declaration, null,
				new PrintTask(((MainFrame) context.getMainModule()).getActualDocManager().getForm(form), form), new PrintOptions());
		printable.resetPages();
		FormPrintableTest.print(printable, 0);
		FormPrintableTest.print(printable, 1);

		assertTrue(FormPrintableTest.darkPixels(FormPrintableTest.print(printable, 0), 300, 40, 150, 15) > 20);
	}

	@Test
	void reportFillsFromTheFormsValues() throws Exception {
		ReportFiller filler = DeclarationReportFiller.of(declaration);
		JRPrintText text = (JRPrintText) filler.fillReport(filler.getDataSourceProvider(), "BA", 0, Locale.FRENCH)
				.getPages().get(0).getElements().get(0);
		assertEquals("1234.5", text.getFullText());
	}

	@Test
	void imageAttachmentPrintsIntoThePdfAfterTheForms() throws Exception {
		assertTrue(offers(context.getMainFrame().asFrame(), context.getActionManager().getAction("attachments")));
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, 400, 300);
		g.dispose();
		File png = dir.resolve("receipt.png").toFile();
		ImageIO.write(image, "png", png);
		// what the attachments dialog does with the file chosen
		AttachmentsTools.assignAttachments(declaration, declaration.getAttachmentSpecs().get(0), new String[] { png.getPath() }, 0);

		List<PrintJobSpec> specs = new ArrayList<PrintJobSpec>();
		SwingUtilities.invokeAndWait(() -> {
			PrintDialog dialog = new PrintDialog(context);
			dialog.getRowModel().setAllSelected(true);
			specs.add(dialog.createPrintModel());
		});
		File pdf = dir.resolve("declaration.pdf").toFile();
		PrintManager manager = new PrintManager(declaration, false, false);
		manager.setShowDialog(false);
		manager.exportToFile(pdf.getPath(), specs.get(0));

		try (PDDocument document = PDDocument.load(pdf)) {
			int last = document.getNumberOfPages() - 1;
			PDFTextStripper text = new PDFTextStripper();
			text.setEndPage(last);
			assertTrue(text.getText(document).contains("1234.5"));
			// the wide image: a landscape A4 page, dark in its middle
			assertEquals(842, Math.round(document.getPage(last).getMediaBox().getWidth()));
			BufferedImage page = new PDFRenderer(document).renderImage(last);
			assertTrue(new Color(page.getRGB(421, 297)).getGreen() < 128);
		}
	}

	/** The printer's dialog asks the printout for its pages before it prints; the print lays them out again. */
	@Test
	void printoutLaidOutTwiceKeepsItsPages() throws Exception {
		List<PrintJobSpec> specs = new ArrayList<PrintJobSpec>();
		SwingUtilities.invokeAndWait(() -> {
			PrintDialog dialog = new PrintDialog(context);
			dialog.getRowModel().setAllSelected(true);
			specs.add(dialog.createPrintModel());
		});
		FormPrintable printable = PrintPreviewFactory.createPreviewWindow(declaration, null, specs.get(0), new PrintOptions(), null);
		printable.setAttachmentsEnabled(false);
		int pages = printable.getNumberOfPages();
		printable.setAttachmentsEnabled(false);

		assertEquals(pages, printable.getNumberOfPages());
		assertTrue(pages > 1);
	}

	/** A form printed in one language and then in another prints the second language's form file. */
	@Test
	void formPrintedInAnotherLanguageLoadsThatLanguagesFile() throws Exception {
		Path forms = Path.of(AppContext.getInstance().getInstallFormPath()).toAbsolutePath();
		Files.copy(forms.resolve("BA.form"), dir.resolve("BA_de.form"));
		Files.copy(forms.resolve("GH.form"), dir.resolve("BA_it.form"));
		Bookmark form = context.getFormListHolder().getFormList().findBookmark("BA", null, null);
		String language = context.getFormListHolder().getFormList().getLocale().getLanguage();
		form.setFilePath(forms.relativize(dir.toAbsolutePath()) + "/BA_" + language + ".form");
		MainFrame module = (MainFrame) context.getMainModule();

		module.getDocumentDataForPrint(form.getFilePath(), null, form.getName(), Locale.GERMAN);
		FormDocument italian = module.getDocumentDataForPrint(form.getFilePath(), null, form.getName(), Locale.ITALIAN);

		assertEquals("BA_it.form", italian.getFileName().getName());
	}

	private static boolean offers(Container container, Action action) {
		return ComponentSearch.find(container, component -> component instanceof AbstractButton
				&& ((AbstractButton) component).getAction() == action) != null;
	}
}
