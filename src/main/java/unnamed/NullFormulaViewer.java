package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * Formula viewer of an instance without a user interface: shows nothing.
 */
public class NullFormulaViewer implements FormulaViewer {
	private InstanceContext context;

	public NullFormulaViewer(InstanceContext context) {
		this.context = context;
	}

	@Override
	public void release() {
		context = null;
	}
}
