/*
 * Shows modal information, warning, error and question boxes through JOptionPane, all with no
 * title. Overloads without a parent place the box over owner(), the window that has the keyboard
 * focus. The detailed error path logs first, then shows the message with the stack trace under it.
 */
package com.beltavia.app.tool;

import java.awt.Component;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal message boxes over the active window.
 */
public final class Dialogs {
	private static final Logger LOGGER = Logger.getLogger(Dialogs.class.getName());

	private Dialogs() {
	}

	/**
	 * Null when no window of the program is active. JOptionPane then uses its shared default frame
	 * and centres the box on the screen.
	 */
	private static Component owner() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	public static void showMessage(String message) {
		showMessage(owner(), message);
	}

	public static void showMessage(Component parent, String message) {
		JOptionPane.showMessageDialog(parent, message, null, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showWarning(String message) {
		JOptionPane.showMessageDialog(owner(), message, null, JOptionPane.WARNING_MESSAGE);
	}

	public static void showError(String message) {
		JOptionPane.showMessageDialog(owner(), message, null, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Logs the error and shows the message; with details the stack trace is shown below it.
	 */
	public static void showError(Component parent, String message, Throwable error, boolean details) {
		// Logged before the modal box opens, so the log holds the error while the box waits for
		// the user.
		LOGGER.log(Level.WARNING, message, error);
		Object content = message;
		// Without details, or with a null error, the content stays the plain message.
		if (details && error != null) {
			StringWriter trace = new StringWriter();
			error.printStackTrace(new PrintWriter(trace));
			JTextArea area = new JTextArea(trace.toString(), 12, 60);
			area.setEditable(false);
			// JOptionPane stacks the elements of an Object[] one above the other: the message,
			// then a read-only 12-row, 60-column text area that scrolls.
			content = new Object[] {message, new JScrollPane(area)};
		}
		// A null parent falls back to the active window, as in the one-argument overloads.
		JOptionPane.showMessageDialog(parent != null ? parent : owner(), content, null, JOptionPane.ERROR_MESSAGE);
	}

	public static void showException(Frame parent, String message, Throwable error, boolean details) {
		showError(parent, message, error, details);
	}

	/** Asks a question with the JOptionPane option type; returns the JOptionPane answer. */
	public static int confirm(String question, int optionType) {
		return askQuestion(owner(), question, optionType);
	}

	/**
	 * Returns a JOptionPane answer such as YES_OPTION, or CLOSED_OPTION when the box is closed
	 * without an answer.
	 */
	public static int askQuestion(Component parent, String question, int optionType) {
		return JOptionPane.showConfirmDialog(parent, question, null, optionType, JOptionPane.QUESTION_MESSAGE);
	}
}
