package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * Lets the user pick one of several link targets (by display name); a double click picks at once.
 */
public class LinkDialog extends BaseDialog {
	private static final long serialVersionUID = 1L;

	private final List<Link> links;
	private JList<String> list;

	public LinkDialog(Navigator navigator, List<Link> links) {
		super(navigator.getContext().getParentFrame());
		this.links = links;
		setTitle(Messages2.getString("Framework", "LinkDialog.title.text"));
	}

	/** The text shown for a link. */
	protected String describe(Link link) {
		return link.getDisplayName();
	}

	@Override
	protected JComponent createContent() {
		DefaultListModel<String> model = new DefaultListModel<String>();
		for (Link link : links) {
			model.addElement(describe(link));
		}
		list = new JList<String>(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setVisibleRowCount(Math.min(12, Math.max(4, links.size())));
		if (!links.isEmpty()) {
			list.setSelectedIndex(0);
		}
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && list.getSelectedIndex() >= 0) {
					confirm();
				}
			}
		});
		JButton ok = new JButton(getButtonText("ok"));
		ok.addActionListener(e -> confirm());
		setInitialFocus(list);
		return createChoiceContent(list, ok, 8);
	}

	/** The chosen link, or null when the dialog was cancelled or nothing is selected. */
	public Link getSelectedLink() {
		if (isCancelled() || list == null || list.getSelectedIndex() < 0) {
			return null;
		}
		return links.get(list.getSelectedIndex());
	}
}
