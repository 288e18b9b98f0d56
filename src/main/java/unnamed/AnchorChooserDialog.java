package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lets the user choose the category (group) attachments go to: a click selects a group, a double
 * click or OK takes it.
 */
public class AnchorChooserDialog extends BaseDialog {

	private final List<AttachmentGroup> groups;
	private final List<TreeNodePanel> panels = new ArrayList<TreeNodePanel>();
	private AttachmentGroup selectedGroup;
	private JButton okButton;

	public AnchorChooserDialog(AttachmentsDialog2 owner, List<AttachmentGroup> groups) {
		super(owner);
		this.groups = groups;
		setTitle(Messages2.getString("Framework", "DlgAttachmentsManager.ChangeCategory.Tooltip.text"));
	}

	@Override
	protected JComponent createContent() {
		JPanel list = new JPanel();
		list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
		for (AttachmentGroup group : groups) {
			TreeNodePanel panel = new TreeNodePanel(this, group);
			panels.add(panel);
			list.add(panel);
		}
		okButton = new JButton(getButtonText("ok"));
		okButton.setEnabled(false);
		okButton.addActionListener(e -> confirm());
		return createChoiceContent(list, okButton, 0);
	}

	/** Selects the clicked group; a double click takes it and closes the dialog. */
	void onNodeClicked(TreeNodePanel panel, boolean doubleClick) {
		for (TreeNodePanel p : panels) {
			p.setSelected(p == panel);
		}
		selectedGroup = groups.get(panels.indexOf(panel));
		okButton.setEnabled(true);
		if (doubleClick) {
			confirm();
		}
	}

	/** The group chosen, null when none was. */
	public AttachmentGroup getSelectedGroup() {
		return selectedGroup;
	}

	@Override
	public void dispose() {
		super.dispose();
		AttachmentsDialog2.disposeAll(panels);
	}
}
