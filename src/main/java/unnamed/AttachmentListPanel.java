/*
 * Lays out one AttachmentRowPanel per attachment of its row's group in a single stretching column.
 * It owns those panels, so rebuilding or disposing disposes them first.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JPanel;

class AttachmentListPanel
			extends
				JPanel
			implements
				AttachmentComponent {
	private static final Logger logger = Logger
			.getLogger(AttachmentListPanel.class.getName());

	private AttachmentsDialog2 owner;

	private AttachmentRow row;

	/**
	 * Live list returned by getItems; its entries are disposed and removed on each rebuild and on
	 * dispose.
	 */
	private List<AttachmentRowPanel> items;

	public AttachmentListPanel(AttachmentsDialog2 owner, AttachmentRow row) {
		this.owner = owner;
		this.row = row;
		this.items = new ArrayList<AttachmentRowPanel>();
	}

	@Override
	public void dispose() {
		this.clearItems();
		this.owner = null;
		this.row = null;
	}

	private void clearItems() {
		AttachmentsDialog2.disposeAll(this.items);
		this.items.clear();
	}

	public List<AttachmentRowPanel> getItems() {
		return this.items;
	}

	public void rebuild() {
		/*
		 * Remove all existing items.
		 */

		this.clearItems();

		// The row is needed here, so rebuild must not run after dispose; an empty group yields an
		// empty panel.
		AttachmentGroup group = this.row.getGroup();
		PanelBuilder b = new PanelBuilder(new FormLayout("F:P:G", ""), this);
		for (int i = 0; i < group.getAttachments().size(); i++) {
			b.appendRow("P");

			AttachmentRowPanel panelAttachmentRow = new AttachmentRowPanel(
					this.owner, this.row, group.getAttachments().get(i));
			this.items.add(panelAttachmentRow);

			b.add(panelAttachmentRow);
			b.nextRow();
		}
		this.setOpaque(false);

		// Revalidate and repaint so the replaced children are laid out and drawn.
		this.revalidate();
		this.invalidate();
		this.repaint();
	}

	public void clearSelection() {
		for (AttachmentRowPanel panel : this.items) {
			panel.setSelected(false);
		}
	}
}
