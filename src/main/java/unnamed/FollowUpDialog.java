package unnamed;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.WorkbenchHelper;

import java.awt.Frame;

/**
 * After the first printout of a declaration on plain paper the user is told once what follows:
 * signing the printout and sending it with its attachments.
 */
public class FollowUpDialog {

	private static final String KEY_SHOWN = "keyFollowUpShown";

	private final Frame owner;

	public FollowUpDialog(Frame owner) {
		this.owner = owner;
	}

	/** Whether the user has seen it already. */
	public boolean isShown() {
		return WorkbenchHelper.getModulePreferences().getBoolean(KEY_SHOWN, false);
	}

	public void display() {
		Dialogs.showMessage(owner, Messages2.getString("Framework", "Printing.FollowUp.text"));
		WorkbenchHelper.getModulePreferences().putBoolean(KEY_SHOWN, true);
	}
}
