package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.beltavia.module.NE.app.TaxApplication;

import unnamed.CheckBoxControl;
import unnamed.CheckBoxField;
import unnamed.PageControlPanel;
import unnamed.TextControl;
import unnamed.TextInputField;

/**
 * The focus on a form page of the started program: a control the page selects is given the focus
 * once the page is shown, and the field the user enters becomes the active field of the help and
 * of the field commands.
 */
class FieldFocusTest {

	private TaxInstanceContext context;
	private JFrame frame;
	private PageControlPanel page;
	private TextControl amount;
	private CheckBoxControl check;
	private volatile boolean focusAsked;

	private void start() throws Exception {
		context = TaxApplication.start(null);
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof JDialog && w.isShowing()).forEach(Window::dispose));
		SwingUtilities.invokeAndWait(() -> {
			page = new PageControlPanel(context, false);
			amount = new TextControl(context, null, new TextInputField(1, "FftAmount")) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean requestFocusInWindow() {
					focusAsked = true;
					return super.requestFocusInWindow();
				}
			};
			check = new CheckBoxControl(context, null, new CheckBoxField(2, "FftCheck"));
			page.add(amount);
			page.add(check);
			amount.setBounds(10, 10, 100, 20);
			check.setBounds(10, 40, 100, 20);
			frame = context.getMainFrame().asFrame();
			// the window takes no real focus, which would reach the page's first field at any time
			frame.setFocusableWindowState(false);
			frame.setContentPane(page);
			frame.setVisible(true);
			frame.validate();
		});
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	void aSelectedControlGetsTheFocusOnceThePageIsShown() throws Exception {
		start();
		boolean[] askedAtOnce = new boolean[1];
		// read on the event thread, before the restorer selectPage posts can run
		SwingUtilities.invokeAndWait(() -> {
			page.selectPage("FftAmount", 0);
			askedAtOnce[0] = focusAsked;
		});
		assertFalse(askedAtOnce[0]);
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(focusAsked);
	}

	@Test
	void theFieldEnteredIsTheActiveFieldOfTheHelpAndTheFieldCommands() throws Exception {
		start();
		enter(check);
		assertEquals("FftCheck", context.getContextHelp().getCurrentId());
		enter(amount);
		assertEquals("FftAmount", context.getContextHelp().getCurrentId());
		assertTrue(context.getActionManager().getAction("inlineCalculator").isEnabled());
	}

	/** The focus manager tells of the new focus owner (Xvfb gives the window no reliable focus). */
	private static void enter(Component control) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (PropertyChangeListener l : KeyboardFocusManager.getCurrentKeyboardFocusManager().getPropertyChangeListeners()) {
				l.propertyChange(new PropertyChangeEvent(KeyboardFocusManager.getCurrentKeyboardFocusManager(),
						"permanentFocusOwner", null, control));
			}
		});
	}
}
