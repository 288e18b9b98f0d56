/*
 * Base for Swing actions that need an instance context: the context passed at construction is kept
 * for the action's lifetime and exposed to subclasses through getContext.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Base action which provides access to the instance context.
 */
public abstract class ContextAction extends AbstractAction {

	private static final Logger logger = Logger.getLogger(ContextAction.class.getName());

	private InstanceContext context;

	public ContextAction(InstanceContext context) {
		this.context = context;
	}

	protected final InstanceContext getContext() {
		return context;
	}

}
