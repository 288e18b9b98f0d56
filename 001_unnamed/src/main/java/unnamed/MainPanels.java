package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Builds the main page: the forms tree at the left and the form view at the right, split by a
 * thin divider whose place is kept in the preferences.
 */
public final class MainPanels {

	private static final String DIVIDER_KEY = "MainPageDivider";

	private MainPanels() {
	}

	public static PanelState create(InstanceContext context) {
		return new MainPage(context);
	}

	private static final class MainPage implements ViewPanelState {

		private JSplitPane split;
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
			context.getMainModule().addPropertyListener("document", treeListener);
			context.getMainModule().addPropertyListener("toggle_tree_position", treeListener);
		}

		private void placeTree() {
			JScrollPane tree = new JScrollPane(context.getMainModule().getStatusBar());
			boolean left = context.getMainModule().showAstStatus();
			int divider = split.getDividerLocation();
			split.setLeftComponent(left ? tree : host);
			split.setRightComponent(left ? host : tree);
			// the divider stays where it was when the tree is placed anew (a form shown, a declaration opened)
			if (divider > 0) {
				split.setDividerLocation(divider);
			}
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
			context.getMainModule().removePropertyListener("document", treeListener);
			context.getMainModule().removePropertyListener("toggle_tree_position", treeListener);
			detachViews();
			if (formPanel != null) {
				formPanel.dispose();
				formPanel = null;
			}
			page.removeAll();
		}

		@Override
		public void restoreState(Preferences prefs) {
			int location = prefs.getInt(DIVIDER_KEY, -1);
			if (location > 0) {
				split.setDividerLocation(location);
			}
		}

		@Override
		public void saveState(Preferences prefs) {
			prefs.putInt(DIVIDER_KEY, split.getDividerLocation());
		}
	}
}
