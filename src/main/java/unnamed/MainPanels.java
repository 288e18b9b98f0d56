package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Builds the main page: the forms tree on the side the user chose and the form view beside it,
 * split by a thin divider; the tree's width is kept in the preferences.
 */
public final class MainPanels {

	private static final String TREE_WIDTH_KEY = "MainPageTreeWidth";

	private MainPanels() {
	}

	public static PanelState create(InstanceContext context) {
		return new MainPage(context);
	}

	private static final class MainPage implements ViewPanelState {

		private JSplitPane split;
		/** The forms tree in its scroll pane, and its width (-1 while it has none). */
		private JScrollPane tree;
		private int treeWidth = -1;
		private JPanel page;
		private JPanel host;
		private VectorFormPanel formPanel;
		private InstanceContext context;
		private final PropertyChangeListener treeListener = evt -> placeTree();

		MainPage(InstanceContext context) {
			this.context = context;
			host = new JPanel(new BorderLayout());
			formPanel = new VectorFormPanel(context, host);
			host.add(new JScrollPane(formPanel), BorderLayout.CENTER);
			// the context help editor below the form, where the program is started to edit the help
			host.add(context.getContextHelpEditor().getComponent(), BorderLayout.SOUTH);
			if (context.isContextHelpEditorVisible()) {
				context.getContextHelpEditor().show();
			}
			split = new ThinSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			placeTree();
			page = new JPanel(new BorderLayout());
			page.add(split, BorderLayout.CENTER);
			// the tree of the open declaration, on the side the user chose
			context.getMainModule().addPropertyChangeListener("document", treeListener);
			context.getMainModule().addPropertyChangeListener("toggle_tree_position", treeListener);
		}

		private void placeTree() {
			// the tree keeps its width when it is placed anew (a form shown, a declaration opened, the side changed)
			if (tree != null && tree.getWidth() > 0) {
				treeWidth = tree.getWidth();
			}
			tree = new JScrollPane(context.getMainModule().getFormTree());
			boolean left = context.getMainModule().isTreeAtLeft();
			split.setLeftComponent(left ? tree : host);
			split.setRightComponent(left ? host : tree);
			// the form takes what the window gains or loses, on either side
			split.setResizeWeight(left ? 0 : 1);
			setTreeWidth(treeWidth);
		}

		private void setTreeWidth(int width) {
			treeWidth = width;
			if (width > 0) {
				tree.setPreferredSize(new Dimension(width, tree.getPreferredSize().height));
			}
			split.resetToPreferredSizes();
		}

		@Override
		public JComponent getPanel() {
			return page;
		}

		@Override
		public void detachViews() {
			split.setLeftComponent(null);
			split.setRightComponent(null);
		}

		@Override
		public void dispose() {
			context.getMainModule().removePropertyChangeListener("document", treeListener);
			context.getMainModule().removePropertyChangeListener("toggle_tree_position", treeListener);
			detachViews();
			if (formPanel != null) {
				formPanel.dispose();
				formPanel = null;
			}
			page.removeAll();
		}

		@Override
		public void restoreState(Preferences prefs) {
			int width = prefs.getInt(TREE_WIDTH_KEY, -1);
			if (width > 0) {
				setTreeWidth(width);
			}
		}

		@Override
		public void saveState(Preferences prefs) {
			prefs.putInt(TREE_WIDTH_KEY, tree.getWidth() > 0 ? tree.getWidth() : treeWidth);
		}
	}
}
