package unnamed;

import java.awt.EventQueue;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class helps to select form tree nodes in active state
 * change notifications.
 */
public class TreeNodeSelector
{
   /** Class logger. */
   private static final Logger logger = Logger.getLogger
      (TreeNodeSelector.class.getName ());

   /**
    * Try to change the tree selection to the node with the form and
    * page index provided if possible.
    * @param tree the tree
    * @param formNode the form to select
    * @param pageIndex the page index for actual page number
    */
   static void ensureNodeSelection (final FormsTree tree,
      final Bookmark formNode, final int pageIndex)
   {
      if (EventQueue.isDispatchThread ()) {
         // Nodes are matched on pageIndex + 1, so page index 0 selects the node whose page index
         // is 1.
         TreeNode newNode = findNode (tree, formNode, pageIndex + 1);
         if (newNode != null) {
            tree.beginSelectionUpdate ();
            TreePath p = new TreePath (
               ((DefaultTreeModel)tree.getModel ()).getPathToRoot (newNode));
            tree.setSelectionPath (p);
            tree.scrollRowToVisible (tree.getRowForPath (p));
            tree.endSelectionUpdate ();
         }
      }
      else {
         try {
            // Off the event dispatch thread the call runs itself again there and blocks the caller
            // until it finishes.
            EventQueue.invokeAndWait (new Runnable ()
            {
               public void run ()
               {
                  ensureNodeSelection (tree, formNode, pageIndex);
               }
            });
         }
         catch (Throwable e) {
            // An interrupt or an exception from the selection is logged, and the caller goes on
            // with the selection unchanged.
            logger.log (Level.WARNING, "ChangeHandler.ensureNodeSelection", e);
         }
      }
   }

   /**
    * Find the tree node for the form and page index, searching on the
    * event dispatch thread.
    * @param tree the tree
    * @param formNode the form to find
    * @param pageIndex the page index to find
    * @return the tree node or <code>null</code>
    */
   static TreeNode findNode (final JTree tree, final Bookmark formNode,
      final int pageIndex)
   {
      if (EventQueue.isDispatchThread ()) {
         // The tree model is read only on the event dispatch thread.
         return findNode ((TreeNode)tree.getModel ().getRoot (),
            formNode, pageIndex);
      }
      else {
         // Starts as null, so a failed or interrupted search returns null.
         final ValueAccessor resultHolder = new ValueHolder<> (null);
         try {
            EventQueue.invokeAndWait (new Runnable ()
            {
               public void run ()
               {
                  resultHolder.setValue (findNode (tree, formNode, pageIndex));
               }
            });
         }
         catch (Throwable e) {
            logger.log (Level.WARNING, "ChangeHandler.findNode", e);
         }
         return (TreeNode)resultHolder.getValue ();
      }
   }

   /**
    * Find the tree node for the form node provided. Return null
    * if not found.
    * @param startNode the search start node
    * @param formNode the node to find
    * @param pageIndex the page index of the node
    * @return the <code>FormTreeNode</code> for the form or <code>null</code>
    */
   static TreeNode findNode (TreeNode startNode, Bookmark formNode,
      int pageIndex)
   {
      // Only leaf FormTreeNodes are compared. The search is depth first and returns the first
      // match.
      if (startNode.isLeaf () && (startNode instanceof FormTreeNode)) {
         FormTreeNode f = (FormTreeNode)startNode;
         if (f.getForm ().equals (formNode) && f.getPageIndex () == pageIndex) {
            return startNode;
         }
      }

      if (startNode.getChildCount () >= 0) {
         for (Enumeration e = startNode.children (); e.hasMoreElements ();) {
            TreeNode n = findNode ((TreeNode)e.nextElement (), formNode,
               pageIndex);
            if (n != null) {
               return n;
            }
         }
      }

      return null;
   }
}
