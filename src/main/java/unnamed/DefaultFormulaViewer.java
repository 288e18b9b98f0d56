package unnamed;

import com.beltavia.app.tool.InstanceContext;

/**
 * Formula viewer of an instance with a user interface.
 */
public class DefaultFormulaViewer implements FormulaViewer {
	private InstanceContext context;

	public DefaultFormulaViewer(InstanceContext context) {
		this.context = context;
	}

	@Override
	public void release() {
		context = null;
	}
}
