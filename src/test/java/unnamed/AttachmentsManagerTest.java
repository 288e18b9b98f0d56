/*
 * Checks how PDFs are attached to a category of a declaration. Each test calls openManager, which
 * builds a fresh declaration behind a proxy main module, registers an optional Assets category and
 * returns the manager. PDFs are written with PDFBox into a temporary folder. They are attached
 * either directly through AttachmentsTools or through the dialog's attachFiles and category
 * chooser on the Swing event thread. The tests then check the listed attachments, the print table
 * rows, a write and read round trip, and a move between categories. openManager must run before
 * the declaration field is used, because the proxy reads that field each time it is called.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;
import com.beltavia.module.NE.app.TaxApplication;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/**
 * A PDF the user attaches to a category of the declaration is listed by the attachments manager
 * for printing, found by the declaration under its key and stored with the declaration.
 */
@ExtendWith(ClosesWindows.class)
class AttachmentsManagerTest {

	/**
	 * Test declaration with no common form values. copyDocument builds a new declaration on the
	 * same context, so the read in the first test fills a separate object and the comparison
	 * really checks the stored bytes.
	 */
	private static class Declaration extends Document2 {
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
	}

	@TempDir
	Path dir;

	/**
	 * Both fields are replaced by every openManager call; the proxy's lambda reads declaration
	 * when getTaxData is invoked, not when the proxy is built.
	 */
	private Declaration declaration;
	private AttachmentDetails assets;

	private TaxFormDialog openManager() {
		InstanceContext context = new InstanceContext();
		context.setUiLessEnabled(true);
		// The main module answers getTaxData with the current declaration; any other method
		// returning a primitive boolean gets FALSE, because a proxy handler returning null for a
		// primitive return type makes the call fail on unboxing.
		context.setMainModule((MainActions) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { MainActions.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getTaxData": return declaration;
					default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				}));
		declaration = new Declaration(context);
		declaration.setType(SteType.type_NP_UJ);
		declaration.load();
		// The category's index 100 appears in the print label checked below, "Assets: 100 -
		// salary.pdf".
		assets = new AttachmentDetails(new BooleanField(null, "attchmentsTargetVermoegen", ""), "Assets", "", false);
		assets.setIndex(100);
		declaration.getAdminForm().addAttachment(assets, Requirement.OPTIONAL);
		return new TaxFormDialog(context);
	}

	/**
	 * Writes a PDF with the given number of blank pages into the temporary folder and returns its
	 * path; try-with-resources closes the document after saving.
	 */
	private String writePdf(String name, int pages) throws Exception {
		File file = dir.resolve(name).toFile();
		try (PDDocument pdf = new PDDocument()) {
			for (int i = 0; i < pages; i++) {
				pdf.addPage(new PDPage());
			}
			pdf.save(file);
		}
		return file.getPath();
	}

	@Test
	void attachedPdfIsListedForPrintingAndKeptWithTheDeclaration() throws Exception {
		TaxFormDialog manager = openManager();
		String path = writePdf("salary.pdf", 2);

		// what the category row does with the files the user picked
		AttachmentsTools.assignAttachments(declaration, assets, new String[] { path }, -1);

		AttachmentList list = manager.getAttachments();
		assertEquals(1, list.getAttachments().size());
		Attachment attachment = list.getAttachments().get(0);
		assertSame(attachment, declaration.findAttachment(attachment.getKey()));
		assertEquals(2, attachment.getPageCount());
		// The second byte argument selects which attachments the table lists: the test below
		// expects one row with 1 and two rows with 7 once one attachment is marked not
		// tax-relevant.
		PrintAttachmentsTableModel table = new PrintAttachmentsTableModel(list, (byte) 7);
		assertEquals("Assets: 100 - salary.pdf", table.getValueAt(0, 0));

		// the bytes stay with the declaration, even when the file is gone
		Files.delete(Path.of(path));
		// The source file has already been deleted, so these bytes can only come from contents the
		// attachment holds in memory.
		java.io.ByteArrayOutputStream stored = new java.io.ByteArrayOutputStream();
		declaration.write(new java.io.DataOutputStream(stored));
		Document2 restored = declaration.copyDocument();
		restored.read(new java.io.DataInputStream(new java.io.ByteArrayInputStream(stored.toByteArray())));
		assertArrayEquals(attachment.getContents(), restored.findAttachment(attachment.getKey()).getContents());
	}

	@Test
	void printForTheAuthoritiesLeavesOutAttachmentsNotRelevantForTheTax() throws Exception {
		TaxFormDialog manager = openManager();
		AttachmentsTools.assignAttachments(declaration, assets,
				new String[] { writePdf("a.pdf", 1), writePdf("b.pdf", 1) }, -1);
		// Only the first of the two attachments is marked not relevant for the tax, so the two
		// tables differ by exactly one row.
		manager.getAttachments().getAttachments().get(0).setTaxRelevant(false);

		assertEquals(1, new PrintAttachmentsTableModel(manager.getAttachments(), (byte) 1).getRowCount());
		assertEquals(2, new PrintAttachmentsTableModel(manager.getAttachments(), (byte) 7).getRowCount());
	}

	/** The manager's dialog with its category rows built, as the Attachments command shows it. */
	private AttachmentsDialog2 openDialog(TaxFormDialog manager) throws Exception {
		// A startup class is set on the context before the dialog is created, as an empty
		// anonymous subclass.
		manager.getContext().setStartupClass(new TaxApplication() {
		});
		// One-element array so the event-thread lambda can hand the created dialog back to this
		// thread.
		AttachmentsDialog2[] dialog = new AttachmentsDialog2[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = manager.createDialog(manager.getContext(), null);
			dialog[0].createContent();
		});
		return dialog[0];
	}

	@Test
	void addButtonWithoutAnOptionalCategoryAddsNothing() throws Exception {
		AttachmentsDialog2 dialog = openDialog(openManager());

		// The only category is optional, so adding finds no category to add to and nothing is
		// stored.
		SwingUtilities.invokeAndWait(dialog::addNewAttachment);

		assertTrue(declaration.findAttachments(new String[] { assets.getId() }).isEmpty());
	}

	/** Gives the attachments to the dialog's attachFiles and picks the category of the id in its chooser. */
	private void attachInto(AttachmentsDialog2 dialog, String specId, Attachment... attachments) throws Exception {
		// attachFiles is queued with invokeLater rather than invokeAndWait, so this thread stays
		// free to find the chooser while attachFiles shows it.
		SwingUtilities.invokeLater(() -> dialog.attachFiles(attachments));
		AnchorChooserDialog chooser = (AnchorChooserDialog) ComponentSearch.waitForDialog("no category chooser");
		SwingUtilities.invokeAndWait(() -> {
			// Relies on the chooser's TreeNodePanels appearing in the same order as the dialog's
			// groups: the panel at the matching group's index is the one clicked.
			List<AttachmentGroup> groups = dialog.getAllGroups();
			for (int i = 0; i < groups.size(); i++) {
				if (specId.equals(groups.get(i).getSpec().getId())) {
					chooser.onNodeClicked(ComponentSearch.findAll(chooser.getContentPane(), TreeNodePanel.class).get(i), true);
				}
			}
		});
		// An empty task waited for on the event thread lets the work queued by the click finish
		// before the caller asserts.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	@Test
	void fileOfNoCategoryIsAttachedToTheChosenOne() throws Exception {
		AttachmentsDialog2 dialog = openDialog(openManager());
		String path = writePdf("receipt.pdf", 1);

		attachInto(dialog, assets.getId(), new Attachment("receipt", path, new Date(), Files.readAllBytes(Path.of(path))));

		assertEquals(1, declaration.findAttachments(new String[] { assets.getId() }).size());
	}

	@Test
	void attachmentMovedToAnotherCategoryKeepsItsContentsWhenItsFileIsGone() throws Exception {
		TaxFormDialog manager = openManager();
		// A second optional category with a lower index, to move the attachment into.
		AttachmentDetails deductions = new AttachmentDetails(new BooleanField(null, "attchmentsTargetAbzuege", ""), "Deductions", "", false);
		deductions.setIndex(40);
		declaration.getAdminForm().addAttachment(deductions, Requirement.OPTIONAL);
		String path = writePdf("salary.pdf", 2);
		AttachmentsTools.assignAttachments(declaration, assets, new String[] { path }, -1);
		Attachment attachment = declaration.findAttachments(new String[] { assets.getId() }).get(0);
		// Deleting the file before the move forces the moved attachment to take its contents from
		// the stored bytes.
		Files.delete(Path.of(path));

		attachInto(openDialog(manager), deductions.getId(), attachment);

		List<Attachment> moved = declaration.findAttachments(new String[] { deductions.getId() });
		assertEquals(1, moved.size());
		assertArrayEquals(attachment.getContents(), moved.get(0).getContents());
	}
}
