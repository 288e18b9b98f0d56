/*
 * Loads and paints the viewer's current page when the preview window opens, and disposes the
 * preview when the user closes the window.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PreviewWindowListener extends WindowAdapter {

	private PrintPreviewDialog preview;

	public PreviewWindowListener(PrintPreviewDialog preview) {
		this.preview = preview;
	}

	@Override
	public void windowOpened(WindowEvent e) {
		preview.getViewer().loadCurrentPage();
		preview.getViewer().paintCurrentPage();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		preview.dispose();
	}
}
