package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * The print dialog of the NE declaration: the tax declaration's print dialog.
 */
public class PrintDialog extends TaxDeclarationPrintDialog {
	private static final long serialVersionUID = 1L;

	public PrintDialog(InstanceContext context) {
		super(context);
	}
}
