package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * The print dialog of the NE declaration (TaxData.runPrintPreview). Placeholder until the print
 * dialog of the declaration is in the build: it runs the program's "print" command.
 */
public class PrintDialog {

	private InstanceContext context;

	public PrintDialog(InstanceContext context) {
		this.context = context;
	}

	public void open() {
		javax.swing.Action print = context.getActionManager().getAction("print");
		if (print != null) {
			print.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, "print"));
		}
	}

	public void dispose() {
		context = null;
	}
}
