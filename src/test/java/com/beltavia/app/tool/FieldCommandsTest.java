/*
 * Starts the full application and puts a page with a number text field and a check box into its
 * main frame. Menu actions are run on that page by their ids, and the test thread answers the
 * option dialog each one opens. Each test must call start first. close then resets the focus
 * manager, closes showing dialogs and disposes the frame. The tests cover clearing the page after
 * a yes/no question, a note kept in the tool settings and shown in the tooltip, and the inline
 * calculator's result.
 */
package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.beltavia.module.NE.app.TaxApplication;

import unnamed.AppendixList;
import unnamed.Canton;
import unnamed.CheckBoxControl;
import unnamed.CheckBoxField;
import unnamed.ComponentSearch;
import unnamed.DefaultOutlineModel;
import unnamed.Document2;
import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.FormField;
import unnamed.NumberField;
import unnamed.PageControlBuilder;
import unnamed.PageControlPanel;
import unnamed.PageLocation;
import unnamed.PageState;
import unnamed.TaxDeclaration;
import unnamed.TextControl;
import unnamed.TextInputField;

/**
 * The commands on the fields of a form page, run from the started program on a page of controls:
 * Clear empties the page after asking, a note is kept with its field in the declaration, the
 * inline calculator puts its result into the field.
 */
class FieldCommandsTest {

	/**
	 * A declaration of canton NE with no instance context and nothing to prepare.
	 */
	private static class Declaration extends Document2 {
		Declaration() {
			super(Canton.NE, null);
		}

		@Override
		protected void prepareCommonFormValues() {
		}

		@Override
		public Document2 copyDocument() {
			return new Declaration();
		}
	}

	private TaxInstanceContext context;
	private JFrame frame;
	private TextControl amount;
	private CheckBoxControl check;

	private void start() throws Exception {
		// Startup may show dialogs of its own. The empty task lets queued events run before those
		// dialogs are closed.
		context = TaxApplication.start(null);
		SwingUtilities.invokeAndWait(() -> { });
		closeDialogs();
		Declaration doc = new Declaration();
		doc.load();
		SwingUtilities.invokeAndWait(() -> context.getMainModule().setTaxDeclaration(
				TaxDeclaration.fromParts(doc, new DefaultOutlineModel(), new AppendixList())));
		// Declares FctAmount, labelled Amount; the text input field refers to it by that name, and
		// the label reappears in the note tooltip.
		new NumberField(new FieldContext(FieldScopes.root, "FCT"), "FctAmount", "Amount");
		final FormField[] fields = {new TextInputField(1, "FctAmount"), new CheckBoxField(2, "FctCheck")};
		PageState state = new PageState();
		PageLocation spec = new PageLocation("page");
		for (FormField field : fields) {
			spec.addField(field);
		}
		// The casts below expect the controls in the order the fields were added: the text control
		// first, then the check box.
		PageControlBuilder.renderPageControls(context, spec, state, false);
		SwingUtilities.invokeAndWait(() -> {
			PageControlPanel page = new PageControlPanel(context, false);
			Iterator<Component> controls = state.elements();
			amount = (TextControl) controls.next();
			check = (CheckBoxControl) controls.next();
			page.add(amount);
			page.add(check);
			amount.setBounds(10, 10, 100, 20);
			check.setBounds(10, 40, 100, 20);
			// the page takes the place of the program window's content, as the form view shows it
			frame = context.getMainFrame().asFrame();
			frame.setContentPane(page);
			frame.validate();
		});
		// the user is in the amount field (Xvfb gives the window no reliable focus)
		KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
			// Every request for the permanent focus owner answers amount, so commands that act on
			// the focused field act on it.
			@Override
			public Component getPermanentFocusOwner() {
				return amount;
			}
		});
	}

	/** Runs the command and gives the answer to the dialog it opens. */
	private void command(String id, Object answer) throws Exception {
		// Uses invokeLater because the command's dialog blocks the event thread's call until it is
		// answered. The test thread must stay free to find and answer it.
		SwingUtilities.invokeLater(() -> context.getActionManager().getAction(id)
				.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, id)));
		JOptionPane pane = null;
		// Polls every 20 ms for up to ten seconds; if no matching pane shows, pane stays null.
		long end = System.currentTimeMillis() + 10000;
		while (pane == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			for (Window window : Window.getWindows()) {
				JOptionPane found = window instanceof JDialog && window.isShowing() ? ComponentSearch.find(((JDialog) window).getContentPane(), JOptionPane.class) : null;
				// the question or input of the command, not a message left from the start
				if (found != null && (answer instanceof String ? found.getWantsInput() : found.getOptionType() == JOptionPane.YES_NO_OPTION)) {
					pane = found;
				}
			}
		}
		final JOptionPane shown = pane;
		SwingUtilities.invokeAndWait(() -> {
			// A String is typed in as the input and confirmed with OK; any other answer is the
			// option chosen, such as YES_OPTION.
			if (answer instanceof String) {
				shown.setInputValue(answer);
				shown.setValue(JOptionPane.OK_OPTION);
			} else {
				shown.setValue(answer);
			}
		});
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static void closeDialogs() throws Exception {
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof JDialog && w.isShowing()).forEach(Window::dispose));
	}

	@AfterEach
	void close() throws Exception {
		// Null puts back a default focus manager in place of the one set in start.
		KeyboardFocusManager.setCurrentKeyboardFocusManager(null);
		closeDialogs();
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	void clearEmptiesThePageAfterAsking() throws Exception {
		start();
		SwingUtilities.invokeAndWait(() -> {
			amount.setText("12.50");
			check.setSelected(true);
		});
		// After NO the typed amount stays; only after YES are the field and the check box emptied.
		command("clearFormValues", JOptionPane.NO_OPTION);
		assertEquals("12.50", amount.getText());
		command("clearFormValues", JOptionPane.YES_OPTION);
		assertEquals("", amount.getText());
		assertFalse(check.isSelected());
	}

	@Test
	void aNoteIsKeptWithItsFieldInTheSavedDeclaration() throws Exception {
		start();
		command("insertNote", "see the bank statement");
		ToolSettings settings = context.getMainModule().getTaxDeclaration().getToolSettings();
		// Writes the settings to bytes and reads them back to check that the note survives saving.
		// The key joins "note.", the name of the field's parent and the field name.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		settings.writeTo(new DataOutputStream(bytes));
		ToolSettings saved = new ToolSettings();
		saved.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		String key = "note." + amount.getParent().getName() + ".FctAmount";
		assertEquals("see the bank statement", saved.getValue(key));
		assertEquals("Amount: see the bank statement", amount.getToolTipText());

		// Run with invokeAndWait, so this command has to finish without a dialog; the original
		// settings object is checked afterwards.
		SwingUtilities.invokeAndWait(() -> context.getActionManager().getAction("deleteNote")
				.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "deleteNote")));
		assertNull(settings.getValue(key));
		assertEquals("Amount", amount.getToolTipText());
	}

	@Test
	void theInlineCalculatorPutsItsResultIntoTheField() throws Exception {
		start();
		command("inlineCalculator", "(1200 + 300) * 2 - 0.5");
		// (1200 + 300) * 2 - 0.5 = 2999.5, expected in the field formatted as #,##0.00 in the
		// default locale.
		assertEquals(new java.text.DecimalFormat("#,##0.00").format(2999.5), amount.getText());
	}
}
