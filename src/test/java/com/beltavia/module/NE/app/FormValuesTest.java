/*
 * Runs a new NE declaration through form navigation, field entry with save and reopen, the tax
 * check, the assistant, links between forms and the test-data generator, with each test starting
 * its own program. The ProgramCommands helpers start the program and run named actions. command
 * waits for the action to finish; commandLater only queues it, for actions that open a modal
 * dialog, which ComponentSearch.waitForDialog then picks up. The form list's selected bookmark
 * tells which form is shown. openInTree and selectedInTree drive and read the forms tree on the
 * event thread. Amounts are checked both in the TaxData pension section and as the text of the
 * shown control.
 */
package com.beltavia.module.NE.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.command;
import static com.beltavia.module.NE.app.ProgramCommands.showField;
import static com.beltavia.module.NE.app.ProgramCommands.commandLater;
import static com.beltavia.module.NE.app.ProgramCommands.saveCloseAndOpen;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;

import java.io.File;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.module.NE.tax.data.PensionFieldKeys;
import com.beltavia.module.NE.tax.data.TaxData;

import unnamed.ClosesWindows;
import unnamed.ComponentSearch;
import unnamed.TextControl;

/**
 * A form of a new NE declaration opens from the form tree (and Back returns from it, the tree selecting the form
 * shown) and shows its fields; an amount typed there goes into the declaration's section, is saved and read back.
 * The tax check lists what the declaration's pages miss.
 */
@ExtendWith(ClosesWindows.class)
class FormValuesTest {

	/**
	 * JUnit creates a new folder for each test and removes it afterwards, so the saved declaration
	 * never outlives the test.
	 */
	@TempDir
	Path folder;

	private TaxInstanceContext context;

	private MainFrame module() {
		return (MainFrame) context.getMainModule();
	}

	@Test
	void typedAmountIsKeptSavedAndReadBack() throws Exception {
		context = startWithNewDeclaration();
		TextControl control = showField(context, "BA", "pension_SECOND_PILLAR_P1");
		// "12'345" uses an apostrophe as thousands separator and reaches the pension section as
		// 12345.
		SwingUtilities.invokeAndWait(() -> control.setText("12'345"));
		assertEquals(12345, ((TaxData) module().getTaxData()).getPensionModule().get(PensionFieldKeys.SECOND_PILLAR_P1).asDouble());

		File file = folder.resolve("forms.tax").toFile();
		// After reopening, module().getTaxData() returns the declaration read from the file, so
		// the same check now covers the read-back.
		saveCloseAndOpen(context, file);

		assertEquals(12345, ((TaxData) module().getTaxData()).getPensionModule().get(PensionFieldKeys.SECOND_PILLAR_P1).asDouble());
		// The reopened field shows the amount without its separator.
		assertEquals("12345", showField(context, "BA", "pension_SECOND_PILLAR_P1").getText());
	}

	@Test
	void theTaxCheckListsWhatANewDeclarationMisses() throws Exception {
		context = startWithNewDeclaration();
		// Queued rather than waited for, because the check opens a modal dialog that would block
		// an invokeAndWait until it closed.
		commandLater(context, "taxCheckerStatus");
		JDialog dialog = ComponentSearch.waitForDialog("the tax check listed nothing");
		// The message pane is taken as the first component of the dialog's content pane.
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertTrue(String.valueOf(pane.getMessage()).contains("Le nom du contribuable n'est pas rempli."));
		// The checker also names the fields it found missing; the empty reference number is one of
		// them.
		assertTrue(context.getTaxChecker().getFieldNames().contains("identity_REFERENCE_NUMBER"));
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	void theAssistantWalksItsSteps() throws Exception {
		context = startWithNewDeclaration();
		command(context, "astStart");
		// The assistant begins at GH, and the next step moves to WH.
		assertEquals("GH", module().getFormList().getSelectedBookmark().getId());
		command(context, "astNextStep");
		assertEquals("WH", module().getFormList().getSelectedBookmark().getId());
	}

	/** Clicks the form's node in the forms tree. */
	private void openInTree(String formId) throws Exception {
		unnamed.FormsTree tree = ComponentSearch.find(context.getMainFrame().asFrame(), unnamed.FormsTree.class);
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < tree.getRowCount(); row++) {
				unnamed.FormTreeNode node = (unnamed.FormTreeNode) tree.getPathForRow(row).getLastPathComponent();
				// Picks the node of the form itself: nodes without a form and page nodes are
				// skipped. If several rows match, the last one stays selected.
				if (node.getForm() != null && formId.equals(node.getForm().getId()) && !node.isPage()) {
					tree.setSelectionRow(row);
				}
			}
		});
		// Selecting the row opens the form, and the form list's bookmark confirms it.
		assertEquals(formId, module().getFormList().getSelectedBookmark().getId());
	}

	@Test
	void formsOpenedInTheTreeAreKeptForBack() throws Exception {
		context = startWithNewDeclaration();
		openInTree("GH");
		openInTree("WH");
		// Back after GH and then WH returns to GH, so forms opened from the tree are recorded for
		// Back.
		command(context, "navigateBack");
		assertEquals("GH", module().getFormList().getSelectedBookmark().getId());
	}

	/** The form and page of the node selected in the forms tree. */
	private String selectedInTree() throws Exception {
		unnamed.FormsTree tree = ComponentSearch.find(context.getMainFrame().asFrame(), unnamed.FormsTree.class);
		String[] selected = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			unnamed.FormTreeNode node = (unnamed.FormTreeNode) tree.getLastSelectedPathComponent();
			// Gives the form id and page index separated by one space; for example, GH at page
			// index 1 gives "GH 1".
			selected[0] = node.getForm().getId() + " " + node.getPageIndex();
		});
		return selected[0];
	}

	@Test
	void theTreeSelectsTheFormAndPageShown() throws Exception {
		context = startWithNewDeclaration();
		// The Forms menu is found by its label, then its GH submenu and the item "GH 1", which is
		// clicked like a menu choice.
		JMenu forms = (JMenu) ComponentSearch.findButton(context.getMainFrame().asFrame().getJMenuBar(), "Forms");
		SwingUtilities.invokeAndWait(() -> ComponentSearch.findButton(
				((JMenu) ComponentSearch.findButton(forms.getPopupMenu(), "GH")).getPopupMenu(), "GH 1").doClick());
		openInTree("IFD");
		command(context, "navigateBack");
		// Back from IFD must select GH and its page again, not only the form.
		assertEquals("GH 1", selectedInTree());
		// the node clicked last opens its form again
		openInTree("IFD");
		command(context, "navigateBack");
		// Next Page moves the tree along as well, from "GH 1" to "GH 2".
		command(context, "navigateNextPage");
		assertEquals("GH 2", selectedInTree());
	}

	@Test
	void aLinkOnAFormOpensItsTargetForm() throws Exception {
		context = startWithNewDeclaration();
		TextControl source = showField(context, "GH", "cantonal_SECURITIES_INCOME");
		javax.swing.JViewport view = (javax.swing.JViewport) SwingUtilities.getAncestorOfClass(javax.swing.JViewport.class, (java.awt.Component) source);
		SwingUtilities.invokeAndWait(() -> {
			java.awt.Component control = (java.awt.Component) source;
			// Scrolls the page so the field sits at the top of the view; the last check then needs
			// the target form reset to 0.
			view.setViewPosition(new java.awt.Point(0, control.getY()));
			for (java.awt.event.MouseListener listener : control.getMouseListeners()) {
				// A mouseEntered sent straight to the field's listeners makes the field show its
				// link button.
				listener.mouseEntered(new java.awt.event.MouseEvent(control, java.awt.event.MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			}
			// Takes the first visible button inside the field's PageControlPanel as the link.
			javax.swing.JButton popup = (javax.swing.JButton) ComponentSearch.find(SwingUtilities.getAncestorOfClass(unnamed.PageControlPanel.class, control),
					c -> c instanceof javax.swing.JButton && c.isVisible());
			assertNotNull(popup, "the field shows its link");
			popup.doClick();
		});
		// An empty task waits until the events queued by the click have run.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("WH", module().getFormList().getSelectedBookmark().getId());
		assertEquals(0, view.getViewPosition().y, "the target form shows from its top");
	}

	@Test
	void theTestDataFillsTheFieldsAfterOneThatRefusesItsText() throws Exception {
		context = startWithNewDeclaration();
		java.util.concurrent.CountDownLatch generated = new java.util.concurrent.CountDownLatch(1);
		// The latch is released by the first working_mode change, taken as the signal that
		// generation has finished.
		module().addPropertyChangeListener("working_mode", event -> generated.countDown());
		command(context, "runTests");
		// Waits at most 30 seconds and fails if the mode never changed.
		assertTrue(generated.await(30, java.util.concurrent.TimeUnit.SECONDS));
		SwingUtilities.invokeAndWait(() -> { });
		// the whole-number field cantonal_CHILDREN_CHILD_COUNT_FOR_ZIFF950 of page 3 refuses its name; page 4 is filled all the same
		assertEquals("cantonal_REVENUE_RECEIVER_NAME0", module().getTaxData().getFormValue("GH", 0, "cantonal_REVENUE_RECEIVER_NAME0").getText());
	}
}
