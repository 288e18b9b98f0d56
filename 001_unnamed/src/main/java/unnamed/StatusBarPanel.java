package unnamed;

import javax.swing.JPanel;

import com.beltavia.app.tool.InstanceContext;

/**
 * The status bar of the main window of one instance.
 */
public class StatusBarPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private InstanceContext context;

	public StatusBarPanel(InstanceContext context) {
		this.context = context;
	}

	/** Removes what the bar shows and lets go of the instance. */
	public void release() {
		removeAll();
		context = null;
	}
}
