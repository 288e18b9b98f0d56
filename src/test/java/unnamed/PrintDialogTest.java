/*
 * Sets up a declaration without starting the whole program. openDeclaration loads a two-form list
 * from inline XML, registers an instance of the start class made by reflection, and installs a
 * dynamic proxy for MainActions that answers from this test's fields. form writes blank A4 form
 * files to the temp directory and loads them. The tests then drive the print dialog on the event
 * thread or call the print manager directly, while answerMessages records and closes any message
 * boxes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.ApplicationDescriptor;
import com.beltavia.app.tool.FormListBuilder;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;
import com.beltavia.app.tool.WorkbenchHelper;
import com.beltavia.module.NE.tax.data.CantonalFieldKeys;
import com.beltavia.module.NE.app.TaxApplication;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Printing a declaration as the program does it: from its print dialog, into a PDF file, and in
 * the page order that printing on both sides of A3 needs.
 */
class PrintDialogTest {

	/**
	 * Two forms: F1 with one page labelled by text, and F2 with four numbered pages, the shape
	 * that the A3 sheet-order test needs.
	 */
	private static final String FORMS = "<forms language='de'><form><id>F1</id><pos>1</pos><name>Personalien</name>"
			+ "<file_path>f1</file_path><pages><page>Seite A</page></pages></form>"
			+ "<form><id>F2</id><pos>2</pos><name>Einkommen</name><file_path>f2</file_path>"
			+ "<pages><page>1</page><page>2</page><page>3</page><page>4</page></pages></form></forms>";

	/**
	 * A minimal declaration of canton NE: it prepares no common values, a copy is a new
	 * declaration on the same context, and every section reports the code F1 and ignores edit
	 * changes.
	 */
	private class Declaration extends Document2 {
		Declaration(InstanceContext context) {
			super(Canton.NE, context);
		}

		@Override
		protected void prepareCommonFormValues() {
		}

		@Override
		public Document2 copyDocument() {
			return new Declaration(getContext());
		}

		/** The module of the first form, which holds its amounts. */
		@Override
		protected DocumentPart createSection(byte code) {
			return new DocumentPart(this, code) {
				@Override
				public String getCode() {
					return "F1";
				}

				@Override
				public void setEditable(boolean editable) {
				}
			};
		}
	}

	@TempDir
	Path dir;

	private Declaration declaration;
	private FormList forms;
	private InstanceContext context;
	/**
	 * Loaded form documents by name ("f1", "f2"), which the proxy hands out for bookmarks and
	 * print requests.
	 */
	private final Map<String, FormDocument> files = new HashMap<String, FormDocument>();

	/** A form file of blank A4 pages with the fields on its first page, loaded as the program loads it. */
	private void form(String name, int pages, FormField... fields) throws Exception {
		FormData data = new FormData(name);
		for (int i = 1; i <= pages; i++) {
			// A single page takes the label "Seite A", and the pages of a longer form take their
			// numbers, matching the page names in FORMS.
			FormData.Page page = new FormData.Page(pages == 1 ? "Seite A" : String.valueOf(i));
			page.setSize(595, 842);
			if (i == 1) {
				for (FormField field : fields) {
					page.addField(field);
				}
			}
			data.addPage(page);
		}
		File file = dir.resolve(name + ".form").toFile();
		try (Writer out = new FileWriter(file)) {
			data.write(out);
		}
		FormDocument form = FormDocument.load(file, null);
		form.generateUuids();
		files.put(name, form);
	}

	private void openDeclaration() throws Exception {
		WorkbenchHelper.setContext(new ApplicationDescriptor(AppContext.getInstance()));
		context = new InstanceContext();
		context.setUiLessEnabled(true);
		forms = new FormListBuilder(context).loadFormsFromXml(FORMS);
		context.getFormListHolder().setFormList(forms);
		// the program's start class, which makes the attachments manager
		Constructor<TaxApplication> start = TaxApplication.class.getDeclaredConstructor();
		start.setAccessible(true);
		context.setStartupClass(start.newInstance());
		context.setMainModule((MainActions) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { MainActions.class }, (proxy, method, args) -> {
					// Only the calls listed here get real answers. Any other method runs its
					// default body if it has one; otherwise it returns false, zero or null
					// according to its return type.
					switch (method.getName()) {
					case "getTaxData": return declaration;
					case "getFormList": return forms;
					case "getAttachmentContents": return declaration.findAttachment((String) args[0]);
					// getDocumentData with no arguments gives null; otherwise the form file is
					// looked up by the bookmark's file path, for example "f1".
					case "getDocumentData": return args == null ? null : files.get(((Bookmark) args[0]).getFilePath());
					// The five-argument call gives null; other calls look the file up by the
					// lower-cased first argument.
					case "getDocumentDataForPrint": return args.length == 5 ? null : files.get(((String) args[0]).toLowerCase());
					case "getContext": return context;
					default: return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
							: method.getReturnType() == boolean.class ? Boolean.FALSE
							: method.getReturnType() == int.class ? Integer.valueOf(0) : null;
					}
				}));
		// Built after the proxy is installed; the proxy reads the field at each call, so it
		// returns this declaration once this line has run.
		declaration = new Declaration(context);
		declaration.load();
		// The field's key ties it to the module value that the export test sets.
		TextInputField income = new TextInputField(1, CantonalFieldKeys.MAIN_EMPLOYMENT_INCOME_P1.getId());
		income.setBounds(100, 100, 200, 20);
		form("f1", 1, income);
		form("f2", 4);
	}

	/** Closes the message boxes the dialog shows, keeping their texts. */
	private static Timer answerMessages(List<String> messages) {
		// Every 100 ms on the event thread, each visible dialog whose content is an option pane
		// has its message recorded and is disposed.
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isVisible()
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
					messages.add(String.valueOf(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage()));
					window.dispose();
				}
			}
		});
		timer.start();
		return timer;
	}

	@Test
	void printWithNoFormMarkedIsRefusedWithAMessage() throws Exception {
		openDeclaration();
		List<String> messages = new ArrayList<String>();
		Timer timer = answerMessages(messages);
		// If the print button shows a modal message box, the timer still fires inside this task
		// because a modal dialog runs its own event loop; that lets answerMessages close the box.
		SwingUtilities.invokeAndWait(() -> {
			PrintDialog dialog = new PrintDialog(context);
			// "remove marks" in every list
			dialog.getOptions().setAllSelected(false);
			((ListingPrintTableModel) dialog.listingTable.getModel()).setAllChecked(false);
			((FormListTableModel) dialog.secondaryTable.getModel()).setAllSelected(false);
			dialog.getPrintButton().doClick();
			dialog.dispose();
		});
		timer.stop();
		// Exactly one message, the nothing-marked text, must have been shown.
		assertEquals(List.of(Messages2.getMessage("Framework", "dlgPrintAll.NothingMarked.text")), messages);
	}

	@Test
	void exportedPdfHoldsTheTypedValues() throws Exception {
		openDeclaration();
		// the amount as typed into the form shown: a value of the form's module
		declaration.getSection((byte) 1).getField(CantonalFieldKeys.MAIN_EMPLOYMENT_INCOME_P1).setValue("55000");
		PrintJobSpec spec = new PrintJobSpec();
		spec.addPage(files.get("f1"), forms.getBookmarkById(1), 0);
		// an attached receipt prints after the forms
		ByteArrayOutputStream receipt = new ByteArrayOutputStream();
		try (PDDocument attached = new PDDocument()) {
			PDPage page = new PDPage();
			attached.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(attached, page)) {
				content.beginText();
				content.setFont(PDType1Font.HELVETICA, 12);
				content.newLineAtOffset(100, 700);
				content.showText("Receipt");
				content.endText();
			}
			attached.save(receipt);
		}
		Attachment attachment = new Attachment("receipt", "receipt.pdf", new Date(), receipt.toByteArray());
		declaration.addAttachment(attachment);
		spec.addPart(attachment);

		File pdf = dir.resolve("declaration.pdf").toFile();
		PrintManager manager = new PrintManager(declaration, false, false);
		manager.setShowDialog(false);
		manager.exportToFile(pdf.getPath(), spec);
		try (PDDocument document = PDDocument.load(pdf)) {
			// Two pages: the single form page plus the receipt's single page.
			assertEquals(2, document.getNumberOfPages());
			PDFTextStripper text = new PDFTextStripper();
			// Text is taken from the first page only, so the amount must come from the form and
			// not from the receipt.
			text.setEndPage(1);
			assertTrue(text.getText(document).contains("55000"));
			// the receipt's own (letter size) page follows the A4 form
			assertEquals(595, Math.round(document.getPage(0).getMediaBox().getWidth()));
			assertEquals(612, Math.round(document.getPage(1).getMediaBox().getWidth()));
		}
	}

	/** Both sides of A3: the four-page form goes first, its pages in the order of the folded sheet. */
	@Test
	void doubleSidedOnA3PutsFourPageFormsFirstInSheetOrder() throws Exception {
		openDeclaration();
		List<PrintJobSpec> specs = new ArrayList<PrintJobSpec>();
		SwingUtilities.invokeAndWait(() -> {
			PrintDialog dialog = new PrintDialog(context);
			// All forms are selected with the A3 duplex option on; createPrintModel builds the
			// spec without printing.
			dialog.getOptions().setAllSelected(true);
			dialog.doubleSideOnA3CheckBox.setSelected(true);
			specs.add(dialog.createPrintModel());
			dialog.dispose();
		});
		PrintJobSpec spec = specs.get(0);
		// F2, the four-page form, is placed first even though its position is 2.
		assertEquals(forms.getBookmarkById(2), spec.getItems()[0].getFormItem());
		PageOrder order = spec.getItems()[0].getPageOrder();
		assertEquals(List.of(4, 3, 2, 1), List.of(order.getPageAt(0), order.getPageAt(1), order.getPageAt(2), order.getPageAt(3)));
		assertEquals(forms.getBookmarkById(1), spec.getItems()[1].getFormItem());
		assertTrue(spec.hasPriorityItem());
	}
}
