package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The form tree side bar. A node the user selects opens its form, or its page, in the main
 * module, and the "add more forms" node configures the declaration; selections the program makes
 * between beginSelectionUpdate and endSelectionUpdate are not handed back.
 */
public class FormsTree extends JTree {

	private InstanceContext context;
	private int selectionUpdates = 0;
	private final TaxCheckerView changeNotifier = new TaxCheckerView();
	private final AddMoreFormsButton addMoreFormsButton = new AddMoreFormsButton();
	private final AddDeleteEntryButton addEntryButton = new AddDeleteEntryButton(1);

	private final TreeSelectionListener selectionHandler = new TreeSelectionListener() {
		@Override
		public void valueChanged(TreeSelectionEvent e) {
			if (selectionUpdates == 0 && context != null) {
				openNode(e.getNewLeadSelectionPath());
			}
		}
	};

	public FormsTree(InstanceContext context, FormTreeModel model) {
		super(model);
		this.context = context;
		setRootVisible(false);
		setShowsRootHandles(true);
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setCellRenderer(new DefaultTreeCellRenderer() {
			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
					boolean leaf, int row, boolean hasFocus) {
				super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
				if (value instanceof FormTreeNode && ((FormTreeNode) value).isAddMoreForms()) {
					return addMoreFormsButton;
				}
				if (value instanceof FormTreeNode && ((FormTreeNode) value).isAddEntry()) {
					addEntryButton.setNode(((FormTreeNode) value).getForm());
					return addEntryButton;
				}
				if (value instanceof AbstractFormNode) {
					AbstractFormNode node = (AbstractFormNode) value;
					setText(node.getLabel());
					setIcon(node.getIcon(expanded));
				}
				return this;
			}
		});
		addTreeSelectionListener(selectionHandler);
	}

	/** Tells when the tax checker's marks on the forms change. */
	public TaxCheckerView getChangeNotifier() {
		return changeNotifier;
	}

	public MainActions getMainActions() {
		return context.getMainModule();
	}

	public void beginSelectionUpdate() {
		selectionUpdates++;
	}

	public void endSelectionUpdate() {
		selectionUpdates--;
	}

	private void openNode(TreePath path) {
		if (path == null || !(path.getLastPathComponent() instanceof FormTreeNode)) {
			return;
		}
		FormTreeNode node = (FormTreeNode) path.getLastPathComponent();
		if (node.isAddMoreForms()) {
			Action configure = context.getActionManager().getAction("configureDeclaration");
			if (configure != null) {
				configure.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "configureDeclaration"));
			}
			return;
		}
		if (node.getForm() == null || node.isAddEntry() || node.getForm().isFolder()) {
			return;
		}
		// through the navigator, as the Forms menu opens a form, so that Back and Forward know it
		context.getNavigator().navigateToForm(node.getForm(), node.isPage() ? node.getPageIndex() - 1 : 0);
	}

	/**
	 * The tool tip of a node is the title of its form.
	 */
	@Override
	public String getToolTipText(MouseEvent event) {
		TreePath path = getPathForLocation(event.getX(), event.getY());
		if (path != null && path.getLastPathComponent() instanceof FormTreeNode) {
			return ((FormTreeNode) path.getLastPathComponent()).getTitle();
		}
		return null;
	}

	public void dispose() {
		removeTreeSelectionListener(selectionHandler);
		context = null;
	}
}
