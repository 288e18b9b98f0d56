/*
 * Presents the bookmarks of an OutlineView as a Swing tree. The constructor builds a RootFormNode
 * holding one FormTreeNode per bookmark, nested by bookmark children, plus page nodes, add-entry
 * nodes and an optional add-more-forms node. Event-bus handlers then patch this tree when items
 * are renamed, shown or hidden, inserted or removed, and fire the matching structure events on the
 * Swing event thread. Events that arrive while the tree is being built are queued and replayed
 * once the root is set. Every query from the JTree goes through getVisibleChildren, which filters
 * out hidden items.
 */
package unnamed;

import com.beltavia.eventbus.Subscribe;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * The tree model used to display forms in folders, together with their pages.
 * Hidden items of the {@link FormList} are left out.
 */
public final class FormTreeModel extends DefaultTreeModel {
	private static final Logger logger = Logger.getLogger(FormTreeModel.class.getName());

	private AbstractFormNode rootNode;
	private OutlineView formList;
	/**
	 * Scratch list reused by every getVisibleChildren call, so a returned list is overwritten by
	 * the next query and must be used before asking again.
	 */
	private List<FormTreeNode> visibleNodes = new ArrayList<FormTreeNode>();

    /**
     * This flag indicates whether the tree is currently in the build phase (true)
     * or not (false).
     */
	private boolean building = false;

	/**
	 * Events received while building is true, kept in arrival order until flushPendingEvents
	 * replays them.
	 */
	private List<Object> pendingEvents = new ArrayList<Object>();

	/**
	 * Sole constructor.
	 *
	 * @param formList the form list upon which the tree model should be built.
	 */
	public FormTreeModel(OutlineView formList) {
		// The root is installed only after buildRoot has finished.
		super(null, true);
		this.formList = formList;
        // While building is true every handler queues its event instead of searching a tree that
        // does not exist yet.
        building = true;

		rootNode = buildRoot();
		setRoot(rootNode);
        building = false;

        // Replays the queued events now that building is false, so they act on the finished tree.
        flushPendingEvents();
	}

	/**
	 * Releases the nodes and the form list.
	 */
	public void dispose() {
		// After this the model holds no tree, so later queries or events would meet a null root.
		visibleNodes.clear();
		rootNode.removeAllChildren();
		this.rootNode = null;
		this.formList = null;
	}


    private RootFormNode buildRoot() {
		var result = new RootFormNode();
        // Each top-level bookmark becomes a child of the root, in bookmark order; addFormNode
        // recurses into its children.
        for(var q = 0; q < formList.getBookmarkCount(); q++) {
            addFormNode(result, formList.getBookmarkAt(q));
        }
        // The add-more-forms node is appended after all top-level bookmarks.
        if( AppContext.getInstance().isAddMoreFormsEnabled() ) {
            // Add a special node to the root allowing the user to add more forms.
            var formNode = FormTreeNode.createAddMoreForms( result );
            result.add( formNode );
        }
		return result;
    }

	private void addFormNode(final AbstractFormNode parent, final Bookmark bookmark) {
		// refreshNode hands this model to the bookmark before the node's children are built.
		var node = new FormTreeNode( parent, bookmark);
		refreshNode( node );

        // Children are built depth-first, so a whole subtree is complete before it is attached to
        // its parent at the end.
        for(var q = 0; q < bookmark.getChildCount(); q++) {
            addFormNode( node, bookmark.getChild( q ) );
        }

        if( bookmark.allowsNewEntries() ) {
            // If this is a container to which entries can be added,
            // then add an additional item which simulates adding a new child entry.
			var formNode = FormTreeNode.createEntry( parent, bookmark );
			node.add( formNode );
        }

        // Folders and single-page forms get no page nodes; a form with 3 pages gets page nodes
        // numbered 1, 2 and 3.
        if( !bookmark.isFolder() && (bookmark.getPageCount() > 1) ) {
            for(var q = 0; q < bookmark.getPageCount(); q++) {
				var pageNode = new FormTreeNode( node, bookmark, q+1);
                node.add( pageNode );
            }
        }
        parent.add( node );
	}

	public void refreshAll() {
		refreshSubtree( rootNode );
	}

	/**
	 * Walks the tree depth-first; every child is cast to FormTreeNode, so only the root may be
	 * another AbstractFormNode type.
	 */
	private void refreshSubtree(final TreeNode node) {
		for(var q = 0; q < node.getChildCount(); q++) {
			var currentNode = (FormTreeNode)node.getChildAt( q );
			refreshNode( currentNode );
			refreshSubtree( currentNode );
		}
	}

	/**
	 * Nodes without a bookmark are skipped; otherwise the bookmark receives this model through
	 * attachTreeModel.
	 */
	private void refreshNode(final FormTreeNode node) {
		if( node.getForm() != null) {
			node.getForm().attachTreeModel( this );
		}
	}

	/**
	 * Depth-first search returning the first node whose bookmark equals aBookmark, checking a node
	 * before its descendants; a null parent or no match gives null.
	 */
	private FormTreeNode findNode(final TreeNode aParent, final Bookmark aBookmark) {
		if( aParent == null ) {
			return null;
		}
		for(var q = 0; q < aParent.getChildCount(); q++) {
			var currentNode = (FormTreeNode)aParent.getChildAt( q );
			// A page node carries its form's bookmark, but the form node is visited first and
			// matches before its pages.
			if( currentNode.getForm().equals( aBookmark ) ) {
				return currentNode;
			} else {
				var deeperNode = findNode( currentNode, aBookmark );
				if( deeperNode != null ) {
					return deeperNode;
				}
			}
		}
		return null;
	}

	@Subscribe
	public void onFormListItemNameChange(FormItemRef formItemRef) {
		// During construction the event is only queued; flushPendingEvents replays it later.
		if( building ) {
			pendingEvents.add( formItemRef );
		} else {
            var bookmark2 = formItemRef.getItem();
            AbstractFormNode formNode = findNode( rootNode, bookmark2 );
            // An unknown item falls back to the root, so the whole tree is refreshed.
            if( formNode == null ) {
                formNode = rootNode;
            }
			// Off the event thread, invokeAndWait blocks the caller until the refresh has run; any
			// failure there, including interruption, is only logged.
			if( EventQueue.isDispatchThread() ) {
				nodeStructureChanged( formNode );
			} else {
                final var target = formNode;
				try {
					EventQueue.invokeAndWait( new Runnable() {
						@Override
						public void run() {
							FormTreeModel.this.nodeStructureChanged( target );
						}
					} );
				} catch(Throwable th) {
					logger.log(Level.WARNING, "error in onFormListItemNameChange", th);
				}
			}
		}
	}

	@Subscribe
	public void onFormListItemVisibilityChange(FormItemLink formItemLink) {
		if( building ) {
			pendingEvents.add( formItemLink );
		} else {
            var bookmark2 = formItemLink.getItem();
            AbstractFormNode formNode = findNode( rootNode, bookmark2 );
            if( formNode == null ) {
                formNode = rootNode;
            }
			// A visibility change alters the parent's filtered child list, so the parent is
			// refreshed; for an unknown item the fallback root has no parent and nothing is fired.
			if( formNode.getParent() != null ) {
				if( EventQueue.isDispatchThread() ) {
					nodeStructureChanged( formNode.getParent() );
				} else {
					final TreeNode target = formNode.getParent();
					try {
						EventQueue.invokeAndWait( new Runnable() {
							@Override
							public void run() {
								FormTreeModel.this.nodeStructureChanged( target );
							}
						} );
					} catch(Throwable th) {
						logger.log(Level.WARNING, "error in onFormListItemVisibilityChange", th);
					}
				}
			}
		}
	}

	@Subscribe
	public void onFormListItemInserted(NodePair nodePair) {
		if( building ) {
			pendingEvents.add( nodePair );
		} else {
            var bookmark = nodePair.getFirst();
            // The pair's first item is the parent bookmark and the second the inserted one; if the
            // parent is not in the tree the event is ignored.
            var parentNode = findNode( rootNode, bookmark );
            if( parentNode != null ) {
                var bookmark2 = nodePair.getSecond();
                var childNode = findNode( parentNode, bookmark2 );
                // A new bookmark gets a full subtree via addFormNode; a known one is rebound with
                // setForm, which recomputes its kind.
                if( childNode == null ) {
                    addFormNode( parentNode, bookmark2 );
                } else {
                    childNode.setForm( bookmark2 );
                }

				// The tree itself is changed on the calling thread; only the change event is sent
				// on the event thread.
				if( EventQueue.isDispatchThread() ) {
					nodeStructureChanged( parentNode );
				} else {
					final TreeNode target = parentNode;
					try {
						EventQueue.invokeAndWait( new Runnable() {
							@Override
							public void run() {
								FormTreeModel.this.nodeStructureChanged( target );
							}
						} );
					} catch(Throwable th) {
						logger.log(Level.WARNING, "error in onFormListItemInserted", th);
					}
				}
			}
		}
	}

	@Subscribe
	public void onFormListItemRemoved(ResultPair resultPair) {
		if( this.building ) {
			this.pendingEvents.add( resultPair );
		} else {
            var bookmark = resultPair.getFirst();
            var parentNode = findNode( rootNode, bookmark );
            if( parentNode != null ) {
                var bookmark2 = resultPair.getSecond();
                var childNode = findNode( parentNode, bookmark2 );
                // Only a node found under the given parent is removed; removeNodeFromParent
                // detaches it and fires the removal event.
                if( childNode != null ) {
                    if( EventQueue.isDispatchThread() ) {
                        this.removeNodeFromParent( childNode );
                    } else {
                        final FormTreeNode target = childNode;
						try {
							EventQueue.invokeAndWait( new Runnable() {
								@Override
								public void run() {
									FormTreeModel.this.removeNodeFromParent( target );
								}
							} );
						} catch(Throwable th) {
							logger.log(Level.WARNING, "error in onFormListItemRemoved", th);
						}
                    }
                }
            }
        }
	}

	@Override
	public Object getChild(Object parent, int index) {
		return getVisibleChild( (AbstractFormNode)parent, index );
	}

	@Override
	public int getChildCount(Object parent) {
		// Leaves report no children, whatever nodes they hold.
		if( isLeaf( parent ) ) {
			return 0;
		} else {
			return getVisibleChildren( (AbstractFormNode)parent ).size();
		}
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if( isLeaf( parent ) ) {
			return -1;
		} else {
			return getVisibleChildren((AbstractFormNode)parent).indexOf( child );
		}
	}

	@Override
	public boolean isLeaf(Object node) {
        // The root node is never treated as a leaf.
		if( node == rootNode ) {
			return false;
		}
		return ((AbstractFormNode)node).isLeaf();
	}

	private List<FormTreeNode> getVisibleChildren(AbstractFormNode parent) {
		// Clears the shared scratch list, so the result of any earlier call is lost.
		visibleNodes.clear();

        var effectiveChildCount = parent.getChildCount();

        if( (parent instanceof FormTreeNode) && (effectiveChildCount == 1) ) {
            if( ((FormTreeNode)parent).getForm().allowsNewEntries() ) {
                // A container allowing new entries with a single child is counted with one more child.
                effectiveChildCount++;
                logger.info("debug: Attention.");
            }
        }

		// The loop never goes past the real child count. Add-more-forms nodes are always shown,
		// others only if FormList.isItemHidden is false for their bookmark: children A, B
		// (hidden), C give the list A, C.
		for(var q = 0; (q < effectiveChildCount) && (q < parent.getChildCount()); q++) {
			var currentNode = (FormTreeNode) parent.getChildAt( q );
			if( currentNode.isAddMoreForms() ) {
				visibleNodes.add( currentNode );
			} else if( !FormList.isItemHidden( currentNode.getForm() ) ) {
				visibleNodes.add( currentNode );
			}
		}
		return visibleNodes;
	}

	private Object getVisibleChild(AbstractFormNode parent, int index) {
		var list = getVisibleChildren( parent );
		// An index past the end returns the last visible child: with 3 visible children, index 5
		// gives the one at index 2. This needs at least one visible child.
		if( index < list.size() ) {
			return list.get( index );
		} else {
			return list.get( list.size() - 1 );
		}
	}

    private void flushPendingEvents() {
        // Events are replayed in arrival order, each to the handler for its type.
        for(Object event: pendingEvents) {
            if( event instanceof NodePair ) {
                onFormListItemInserted( (NodePair)event );
            } else if( event instanceof FormItemRef ) {
                onFormListItemNameChange( (FormItemRef)event );
            } else if( event instanceof ResultPair ) {
                onFormListItemRemoved( (ResultPair)event );
            } else if( event instanceof FormItemLink ) {
                onFormListItemVisibilityChange( (FormItemLink)event );
            } else {
				var msg = "Unsupported event type: " + event;
                logger.log(Level.WARNING, "Unexpected.", new Exception( msg ) );
            }
        }
        // Clearing afterwards keeps a later flush from replaying the same events.
        pendingEvents.clear();
    }
}
