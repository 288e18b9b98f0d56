/*
 * Checks on the event thread that WaitCursorManager counts nested calls per frame. After two shows
 * and one hide, the WaitGlassPane is still visible and the frame keeps its wait cursor. Only the
 * second hide hides the pane and restores the default cursor.
 */
package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import unnamed.WaitGlassPane;

/**
 * The wait cursor of a frame is counted: it goes only with the last of the matching hides.
 */
class WaitCursorManagerTest {

	@Test
	void waitCursorStaysUntilEveryShowIsMatched() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			WaitCursorManager.showWaitCursor(frame);
			WaitCursorManager.showWaitCursor(frame);
			assertTrue(frame.getGlassPane() instanceof WaitGlassPane);
			// Only one of the two shows is matched here, so the wait state must remain.
			WaitCursorManager.hideWaitCursor(frame);
			assertTrue(frame.getGlassPane().isVisible());
			assertEquals(Cursor.WAIT_CURSOR, frame.getCursor().getType());
			WaitCursorManager.hideWaitCursor(frame);
			assertTrue(!frame.getGlassPane().isVisible());
			assertEquals(Cursor.DEFAULT_CURSOR, frame.getCursor().getType());
			frame.dispose();
		});
	}
}
