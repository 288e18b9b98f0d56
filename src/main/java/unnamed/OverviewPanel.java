/*
 * Builds the whole view once in the constructor, from the context as it is at that moment. The
 * title comes from the main module's tax data, and the form list's bookmarks are copied into the
 * list model, which nothing here refills later. The renderer and the double-click listener read
 * each bookmark only when a row is painted or clicked.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.beltavia.app.tool.InstanceContext;

/**
 * The overview of the open declaration: its title and its forms, as the form list holds them, each
 * with its status icon and the forms filled in shown in bold. A double click opens the form.
 */
public class OverviewPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public OverviewPanel(final InstanceContext context) {
		super(new BorderLayout());
		Document2 declaration = context.getMainModule() != null ? context.getMainModule().getTaxData() : null;
		add(new JLabel(declaration != null ? declaration.getDocumentTitle() : ""), BorderLayout.NORTH);

		DefaultListModel<Bookmark> forms = new DefaultListModel<Bookmark>();
		FormList formList = context.getFormListHolder().getFormList();
		// A null form list fails the loop test at once, leaving the list empty rather than
		// throwing.
		for (int i = 0; formList != null && i < formList.getBookmarkCount(); i++) {
			forms.addElement(formList.getBookmarkAt(i));
		}
		final JList<Bookmark> list = new JList<Bookmark>(forms);
		list.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
					boolean focused) {
				Bookmark form = (Bookmark) value;
				// The bookmark's title is passed to the default renderer so that it shows as the
				// row's text and gets the selection colours.
				super.getListCellRendererComponent(list, form.getTitle(), index, selected, focused);
				setIcon(form.getFormIcon(true));
				setFont(getFont().deriveFont(form.isEmpty() ? Font.PLAIN : Font.BOLD));
				return this;
			}
		});
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The main module is checked again at click time, since it could be missing then
				// even if it was present when the panel was built.
				if (e.getClickCount() == 2 && list.getSelectedValue() != null && context.getMainModule() != null) {
					context.getMainModule().loadDocument(list.getSelectedValue());
				}
			}
		});
		add(new JScrollPane(list), BorderLayout.CENTER);
	}
}
