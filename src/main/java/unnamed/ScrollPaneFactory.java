package unnamed;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

/**
 * Scroll panes for the lists of the print dialogs, sized to show a number of rows.
 */
public final class ScrollPaneFactory {

	private ScrollPaneFactory() {
	}

	/** The height in pixels of the header and the given number of rows of the table. */
	public static int computeViewportHeight(JTable table, int rows) {
		int header = table.getTableHeader() != null ? table.getTableHeader().getPreferredSize().height : 0;
		return header + rows * table.getRowHeight();
	}

	/** A vertical scroll pane over the component whose view is the given height. */
	public static JScrollPane createScrollPane(JComponent component, int height) {
		JScrollPane scrollPane = new JScrollPane(component, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		Dimension size = scrollPane.getViewport().getPreferredSize();
		scrollPane.getViewport().setPreferredSize(new Dimension(size.width, height));
		return scrollPane;
	}

	/** The scroll pane takes the component's background and a thin line border. */
	public static JComponent decorate(JComponent component, JScrollPane scrollPane) {
		scrollPane.getViewport().setBackground(component.getBackground());
		scrollPane.setBorder(BorderFactory.createLineBorder(java.awt.Color.LIGHT_GRAY));
		return scrollPane;
	}
}
