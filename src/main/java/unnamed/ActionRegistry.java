/*
 * Keeps actions by id in a map and configures each one from localized text when it is registered.
 * Lookups of a missing id log a severe message and return null. Unregistering and clearing detach
 * every property change listener from AbstractAction instances and call dispose on
 * DisposableAction instances.
 */
package unnamed;

import com.beltavia.app.tool.DisposableAction;

import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

public final class ActionRegistry {

	private static final Logger logger = Logger.getLogger(ActionRegistry.class.getName());

	private final Map<String, Action> actions = new HashMap<>(50);

	public Action register(String actionId, Action action) {
	    ActionConfigurer.configure(action, actionId);
		// A duplicate id replaces the earlier action in the map and only logs a warning.
		if (actions.put(actionId, action) != null) {
			logger.warning("Duplicate action id: " + actionId);
		}
		return action;
	}

	public void unregister(String actionId) {
		Action action = actions.remove(actionId);
		// An unknown id gives null here, which disposeAction ignores because instanceof is false
		// for null.
		disposeAction(action);
	}

	private void disposeAction(Action action) {
		if (action instanceof AbstractAction) {
			AbstractAction abstractAction = (AbstractAction) action;
			for (PropertyChangeListener listener : abstractAction.getPropertyChangeListeners()) {
				abstractAction.removePropertyChangeListener(listener);
			}
		}
		if (action instanceof DisposableAction) {
			((DisposableAction) action).dispose();
		}
	}

	public Action getAction(String actionId) {
		Action action = actions.get(actionId);
		if (action == null) {
			logger.severe("No action found for id: " + actionId);
		}
		return action;
	}
	
	public void clearActions() {
		for (Action action : actions.values()) {
			disposeAction(action);
		}
		actions.clear();
	}
	
	public Icon getSmallIcon(String actionId) {
		Action action = getAction(actionId);
		if (action == null) {
			return null;
		}
		// Prefers the menu icon set by ActionConfigurer and falls back to the standard small icon;
		// getBigIcon follows the same pattern with the big icon.
		return action.getValue("smallMenuIcon") != null ?
				(Icon) action.getValue("smallMenuIcon")
				:
					(Icon) action.getValue(AbstractAction.SMALL_ICON);
	}

	public Icon getBigIcon(String actionId) {
		Action action = getAction(actionId);
		if (action == null) {
			return null;
		}
		return action.getValue("bigGenericIcon") != null ?
				(Icon) action.getValue("bigGenericIcon")
			:	(Icon) action.getValue(AbstractAction.SMALL_ICON);
	}

	public void dispose() {
		clearActions();
	}
	
	
}
