/*
 * Maps preview toolbar commands to calls on the preview dialog and its viewer: closing, printing,
 * page navigation and zoom.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviewAction extends AbstractAction {

	private final String command;
	private PrintPreviewDialog preview;
	
	PreviewAction(PrintPreviewDialog preview, String command) {
		this.preview = preview;
		this.command = command;
	}
		
	@Override
	public void actionPerformed(ActionEvent e) {
		// Unknown commands are ignored; command must not be null.
		if (command.equals("previewClose")) {
			preview.dispose();
		}
		else if (command.equals("previewPrint")) {
			preview.print();
		}
		else if (command.equals("previewPrintToFile")) {
			preview.printToFile();
		}
		else if (command.equals("previewFirstPage")) {
			// Page moves refresh the controls afterwards, while zoom changes leave them as they
			// are.
			preview.getViewer().goToPage(0);
			preview.updateControls();
		}
		else if (command.equals("previewPrevPage")) {
			preview.getViewer().movePage(-1);
			preview.updateControls();
		}
		else if (command.equals("previewNextPage")) {
			preview.getViewer().movePage(+1);
			preview.updateControls();
		}
		else if (command.equals("previewLastPage")) {
			preview.getViewer().goToPage(preview.getViewer().getLastPage());
			preview.updateControls();
		}
		else if (command.equals("previewZoomIn")) {
			// Each zoom step changes the zoom by 0.2, the same step the Ctrl+wheel handler uses
			// per notch.
			preview.getViewer().changeZoom(0.2);
		}
		else if (command.equals("previewZoomOut")) {
			preview.getViewer().changeZoom(-0.2);
		}
	}
}
