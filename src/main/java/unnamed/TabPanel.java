package unnamed;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

/**
 * A row of tabs over one page each; the page of the selected tab is shown.
 */
public class TabPanel extends JTabbedPane {
	private static final long serialVersionUID = 1L;

	public void addPage(String title, JComponent page) {
		addTab(title, page);
	}

	public void addSelectionListener(ChangeListener listener) {
		addChangeListener(listener);
	}

	public int getSelectedTab() {
		return getSelectedIndex();
	}

	public void selectTab(int index) {
		if (index >= 0 && index < getTabCount()) {
			setSelectedIndex(index);
		}
	}

	/** The tabs are always shown. */
	public void setShowTabs(boolean show) {
	}

	/** The look's own spacing is kept. */
	public void setTabSpacing(int spacing) {
	}

	/** The look's own tab style is kept. */
	public void setTabStyle(int style) {
	}

	public void setBorderVisible(boolean visible) {
		if (!visible) {
			setBorder(null);
		}
	}
}
