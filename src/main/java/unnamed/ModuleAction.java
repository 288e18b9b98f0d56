/*
 * Wraps an Assistent command as a Swing action. Its label, icon, descriptions and enabled state
 * are read from the command, and execution is handed to the module's command list.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Action that executes a command.
 */
class ModuleAction extends AbstractAction {
    
	Assistent cmd;
	private static String SELEKTION = MainMenuBuilder.getString("MainMenu.word.Selektion");
    
	public ModuleAction(Assistent command) {
		// Selection commands take the shared selection label; other commands use a non-empty label
		// and fall back to the command name.
		super(command.isSelectionCommand() ? SELEKTION : command.getLabel().length() >0 ? command.getLabel() : command.getName());
		cmd = command;
	}

	public ModuleAction(Assistent command, boolean lightweight) {
		// This form never uses the selection label.
		super(command.getLabel().length() >0 ? command.getLabel() : command.getName());
		cmd = command;
	}

	final InstanceContext getContext4() {
		return cmd.getFrame().getContext();
	}

	/**
	 * Overrides getValue to react on icon and description requests.
	 */
	@Override
	public Object getValue(String s) {
		// The keys match Action.SMALL_ICON, SHORT_DESCRIPTION and LONG_DESCRIPTION, ignoring case;
		// the short description is the command label.
		if (s.compareToIgnoreCase("SmallIcon") == 0)
			return cmd.getIcon();
		else if (s.equalsIgnoreCase("ShortDescription"))
			return cmd.getLabel();
		else if (s.equalsIgnoreCase("LongDescription"))
			return cmd.getLongDescription();
		else
			return super.getValue(s);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		//Menu selected when module is not finally initialized yet
		if (!getContext4().getMainModule().isInitialized()) {
			return;
		}
	
		//check if command is disabled for the current selection
		if (cmd.isDisabledForSelection()) {
			return;
    		}
		
    		// Execution is queued on the event thread, and a selection command runs its selection
    		// command instead of itself.
    		SwingUtilities.invokeLater(new Runnable() {
    			@Override
			public void run() {
    				getContext4().getMainModule().getAssistentList()
    				.execute(cmd.isSelectionCommand() ? cmd.getSelectionCommand() : cmd);
    			}
    		});
	}

	protected Assistent getCommand() {
		return cmd;
	}

	@Override
	public boolean isEnabled() {
		// Reads the command each time instead of AbstractAction's stored flag.
		return cmd.isEnabled();
	}

	 protected void clearCommand() {
		 cmd = null;
	 }

}
