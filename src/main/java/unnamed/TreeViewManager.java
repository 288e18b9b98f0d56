/*
 * Builds the forms tree for the application's form list and keeps it wired to that list and to the
 * page numbers through two listeners tied to the current tree. The constructor takes the form list
 * and page numbers and builds the tree model. getTree must then run before refreshModel, which
 * uses the tree and its selection listener. dispose detaches everything, and a second call finds
 * every field null and does nothing.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ToolTipManager;

public final class TreeViewManager {
    
	private static final Logger logger = Logger.getLogger(TreeViewManager.class.getName());

	private com.beltavia.app.tool.MainActions application = null;
	private OutlineView selection = null;
	private PageNumbers pageNumbers = null;
	private FormsTree tree = null;
	private FormTreeModel treeModel = null;
    
	private SelectionChangeListener selectionListener = null;
	private PageNumberChangeListener pageListener = null;
    
	public TreeViewManager(com.beltavia.app.tool.MainActions application) {
		this.application = application;
		selection = this.application.getFormList();
		pageNumbers = this.application.getContext().getPageNumbers();
		treeModel = new FormTreeModel(selection);
	}

	public void dispose() {
		// Listeners are removed from their sources before they are detached.
		if (selection != null) {
			selection.removeListener(selectionListener);
			selection = null;
		}
		if (pageNumbers != null) {
			pageNumbers.removeListener(pageListener);
			pageNumbers = null;
		}
		if (selectionListener != null) {
			selectionListener.detach();
			selectionListener = null;
		}
		if (pageListener != null) {
			pageListener.detach();
			pageListener = null;
		}
		if (tree != null) {
			tree.dispose();
			tree = null;
		}
		if (treeModel != null) {
			treeModel.dispose();
			treeModel = null;
		}
		application = null;
	}
	
	/**
	 * Every call builds a new FormsTree and new listeners, replacing the previous ones. Off the
	 * event thread the method calls itself through invokeAndWait and blocks the caller. If that
	 * fails, it returns null.
	 */
	public FormsTree getTree() {
		if (EventQueue.isDispatchThread()) {
			// The old listeners are removed from both sources and detached, and the old tree is
			// disposed, before the new tree replaces them.
			if (tree != null) {
				selection.removeListener(selectionListener);
				pageNumbers.removeListener(pageListener);
				selectionListener.detach();
				pageListener.detach();
				tree.dispose();
			}
			tree = new FormsTree(application.getContext(), treeModel);
			ToolTipManager.sharedInstance().registerComponent(tree);
        
			selectionListener = new SelectionChangeListener(tree);
			selection.removeListener(selectionListener);
			selection.addListener(selectionListener);
        
			pageListener = new PageNumberChangeListener(tree);
			pageNumbers.removeListener(pageListener);
			pageNumbers.addListener(pageListener);
			// The form list adopts the tree's selection model, so both share one selection.
			selection.setSelectionModel(tree.getSelectionModel());
			return tree;
		} else {
			final ValueAccessor<FormsTree> holder = new ValueHolder<FormsTree>(null);
			try {
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						holder.setValue(getTree());
					}
				});
			} catch (Throwable t) {
				logger.log(Level.WARNING, "error in buildFormTree", t);
			}
			return holder.getValue();
		}
	}

	public void refreshModel(boolean created) {
		// With created false nothing changes. Otherwise the selection listener moves to the new
		// form list, which also takes the tree's selection model, and a new model built over that
		// list replaces the old one on the tree.
		if (created) {
			selection.removeListener(selectionListener);
			selection = application.getFormList();
			selection.addListener(selectionListener);
			selection.setSelectionModel(tree.getSelectionModel());
			treeModel.dispose();
			treeModel = new FormTreeModel(selection);
			tree.setModel(treeModel);
		}
	}

	public void reload() {
		if (treeModel != null) {
			treeModel.refreshAll();
		}
	}

}
