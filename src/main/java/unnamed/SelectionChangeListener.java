package unnamed;

import com.beltavia.app.tool.MainActions;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listen for actual change of form and handle it.
 */
public class SelectionChangeListener implements ChangeListener
{
   /** The tree using this listener. */
   private FormsTree tree;

   /**
    * Constructor.
    * @param tree the tree using this listener
    */
   public SelectionChangeListener (FormsTree tree)
   {
      this.tree = tree;
   }

   /** Releases the reference to the tree. */
   public void detach ()
   {
      tree = null;
   }

   /** {@inheritDoc} */
   public void stateChanged (ChangeEvent e)
   {
      // Only events whose source is the FormList are handled, and each check below ends the
      // handling without touching the tree.
      if (e.getSource () instanceof FormList) {
         MainActions actions = tree.getMainActions ();
         OutlineView activeState = actions.getFormList ();

         if (activeState.canUndo ()) {
            return;
         }

         if (!actions.hasTaxDeclaration ()) {
            return;
         }

         if (!actions.canCloseEditor ()) {
            return;
         }

         Bookmark formNode = activeState.getSelectedBookmark ();
         if (formNode == null) {
            // No form selected.
            return;
         }

         // Nodes below level 1 and categories are never selected.
         if (formNode.getLevel () < 1) {
            return;
         }

         if (formNode.isCategory ()) {
            return;
         }

         // The id comparison ignores case.
         if (actions.getDocumentData () != null
            && actions.getDocumentData ().getName ().equalsIgnoreCase (
               formNode.getId ())) {
            return;
         }

         // The tree selection is updated before the form is selected.
         TreeNodeSelector.ensureNodeSelection (tree, formNode,
            activeState.getCurrentPage ());
         actions.loadDocument (formNode);
      }
   }
}
