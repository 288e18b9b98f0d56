/*
 * Menu-friendly proxy for the action registered as "attachments" in the context's action manager.
 * It copies that action's icons, names and description into itself at construction and forwards
 * every invocation to it. It is tied to the manage-attachments tab and always reports itself
 * available.
 */
package unnamed;

import com.beltavia.app.tool.DisposableAction;
import com.beltavia.app.tool.InstanceContext;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

/**
 * Shortcut for opening the attachment dialog.
 */
public class AttachmentsAction extends DeclarationAction
			implements
				DisposableAction {
	private static final Logger logger = Logger
			.getLogger(AttachmentsAction.class.getName());

	/**
	 * Target of forwarded events; dispose sets it to null, so the action must not be invoked
	 * afterwards.
	 */
	private javax.swing.Action action;

	public AttachmentsAction(InstanceContext context) {
		this.action = context.getActionManager().getAction("attachments");

		/*
		 * Copy properties.
		 */

		this.putValue(javax.swing.Action.SMALL_ICON,
				this.action.getValue(javax.swing.Action.SMALL_ICON));

		this.putValue("smallMenuIcon", this.action
				.getValue("smallMenuIcon"));

		this.putValue(javax.swing.Action.NAME,
				this.action.getValue(javax.swing.Action.NAME));
		this.putValue("shortName",
				this.action.getValue("shortName"));
		this.putValue("commandName",
				this.action.getValue("commandName"));
		this.putValue(javax.swing.Action.SHORT_DESCRIPTION, this.action
				.getValue(javax.swing.Action.SHORT_DESCRIPTION));
	}

	@Override
	public void dispose() {
		this.action = null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		/*
		 * Forward action.
		 */

		this.action.actionPerformed(e);
	}

	@Override
	public DeclarationTab getTab() {
		return DeclarationTab.MANAGE_ATTACHMENTS;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}
