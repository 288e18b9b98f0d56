/*
 * Base for Swing actions tied to one declaration tab; subclasses report the tab and whether the
 * action is currently available.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.AbstractAction;

public abstract class DeclarationAction extends AbstractAction {

	private static final Logger logger = Logger.getLogger(DeclarationAction.class.getName());

	public abstract DeclarationTab getTab();

	public abstract boolean isAvailable();

}
