package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.module.NE.app.TaxApplication;

import net.sf.jasperreports.engine.JRPrintText;

/**
 * A new NE declaration of the running program: an amount typed on the pension form prints in its
 * field's box, and a report named after the form fills from that form's values.
 */
class DeclarationPrintTest {

	private TaxInstanceContext context;
	private Document2 declaration;

	@BeforeEach
	void newDeclaration() throws Exception {
		context = TaxApplication.start(null);
		SwingUtilities.invokeAndWait(() -> context.getActionManager().getAction("newDocument")
				.actionPerformed(new ActionEvent(context.getMainFrame().asFrame(), ActionEvent.ACTION_PERFORMED, "newDocument")));
		declaration = context.getMainModule().getTaxDeclaration2();
		declaration.getFormValue("BA", 0, "pension_SECOND_PILLAR_P1").setValue("1234.5");
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	@Test
	void typedAmountPrintsInItsFieldOnTheForm() throws Exception {
		Bookmark form = context.getFormListHolder().getFormList().findBookmark("BA", null, null);
		FormPrintable printable = PrintPreviewFactory.createPrintWindow(declaration, null,
				new PrintTask(((MainFrame) context.getMainModule()).getListenerHolder().getForm(form), form), new PrintOptions());
		printable.resetPages();
		BufferedImage image = FormPrintableTest.print(printable, 0);

		// BA.form places the field at 300,40 (150 x 15); the next field below it is empty
		assertTrue(FormPrintableTest.darkPixels(image, 300, 40, 150, 15) > 20);
		assertEquals(0, FormPrintableTest.darkPixels(image, 300, 58, 150, 14));
	}

	@Test
	void reportFillsFromTheFormsValues() throws Exception {
		ReportFiller filler = DeclarationReportFiller.of(declaration);
		JRPrintText text = (JRPrintText) filler.fillReport(filler.getDataSourceProvider(), "BA", 0, Locale.FRENCH)
				.getPages().get(0).getElements().get(0);
		assertEquals("1234.5", text.getFullText());
	}
}
