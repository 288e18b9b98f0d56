package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.Component;

/**
 * What an asset editor is opened with: the program's instance, the window it is shown over and the
 * model of the asset it edits.
 */
public class EditorContext {

	private final InstanceContext context;
	private final Component window;
	private final EditorModel model;

	public EditorContext(InstanceContext context, Component window, EditorModel model) {
		this.context = context;
		this.window = window;
		this.model = model;
	}

	public InstanceContext getInstanceContext() {
		return context;
	}

	public Component getWindow() {
		return window;
	}

	public EditorModel getModel() {
		return model;
	}
}
