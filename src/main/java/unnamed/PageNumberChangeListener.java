package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listen for changes in the page numbering and select the matching
 * tree node.
 */
public class PageNumberChangeListener implements ChangeListener
{
   /** The tree to address. */
   private FormsTree tree;

   /**
    * Constructor.
    * @param tree the tree using this state change listener
    */
   public PageNumberChangeListener (FormsTree tree)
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
      PageNumbers prop =
         tree.getMainActions ().getContext ().getPageNumbers ();

      OutlineView activeState = tree.getMainActions ().getFormList ();

      // Acts only when a bookmark is selected and the page numbers report a change. The page index
      // is passed as is, and ensureNodeSelection adds one.
      if (activeState.getSelectedBookmark () != null) {
         if (prop.isChanged ()) {
            TreeNodeSelector.ensureNodeSelection (tree,
               activeState.getSelectedBookmark (), prop.getPageIndex ());
         }
      }
   }
}
