/*
 * Keeps a back/forward history of visited form pages and drives navigation between forms, pages
 * and cross-form links. The list history holds HistoryEntry objects, and historyIndex marks the
 * current one, or -1 when empty. Moves follow the order leaveCurrentPage, pushHistory,
 * enterCurrentPage, then zoomIn, which refreshes the enabled state of the eight registered
 * navigation actions. Links come from the TreeEditor, become entries through resolveLink's chain
 * of form lookups and are filtered by isNavigationBlocked. While goToIndex replays an old entry,
 * recording is false so pushHistory does nothing.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JOptionPane;

public final class Navigator 
	implements MainController
{
	private static final Logger LOG = Logger.getLogger(Navigator.class.getName());
	
	/**
	 * Raw list of HistoryEntry objects, oldest first. trimHistory keeps it at no more than
	 * HISTORY_LIMIT entries.
	 */
	private LinkedList       history = new LinkedList();
	/**
	 * Position of the current entry in history, or -1 while history is empty.
	 */
	private int       historyIndex = -1;
	/**
	 * Page last recorded for the form list's first bookmark. updateCurrentForm sets it and goHome
	 * reopens it.
	 */
	private int          currentPage = 0;
	private Bookmark	 currentForm = null;
	/**
	 * Target of close. It is cached between calls and chosen again when null or inactive.
	 */
	private Bookmark		 taxForm = null;
	/**
	 * False only while goToIndex applies a stored entry. This makes pushHistory ignore pages
	 * opened by the replay, so the forward entries survive.
	 */
	private boolean        recording = true;
	
	private static int HISTORY_LIMIT = 50;

	/**
	 * Set by zoomOut, cleared by fitWidth and reported by isFitted.
	 */
	private boolean suspended = false;
	/**
	 * At most one pending FocusGroup, which is disposed before being replaced or cleared.
	 */
	private FocusGroup pendingTask = null;
	private boolean pinned = false;

	private TreeEditor links;
	private com.beltavia.app.tool.InstanceContext context;
	
	/**
	 * The actions must be registered before zoomIn, because zoomIn looks up each of them by name
	 * to set its enabled state.
	 */
	public Navigator(final com.beltavia.app.tool.InstanceContext context) {
		this.context = context;
		this.links = new ResourceNavigator (context);
		
        registerActions();
        
        zoomIn();		
	}	
	
	@Override
	public com.beltavia.app.tool.InstanceContext getContext() {
		return context;
	}
    final com.beltavia.app.tool.MainActions getMainModule6() {
    	return getContext().getMainModule();
    }
	@Override
	public TreeEditor getOperations() {
		return links;
	}
	
    private ActionRegistry getActionManager2() {
    	return getContext().getActionManager();
    }

	/**
	 * Form of the current entry, or null while history is empty.
	 */
	@Override
	public Bookmark getSelected() {
		if (historyIndex != -1) {
			final HistoryEntry e = (HistoryEntry)history.get(historyIndex);
			if (e != null) {
				return e.getForm();
			}
		}
		return null;
	}
	
	/**
	 * Page number of the current entry. It is 0 both for an empty history and for the first page.
	 */
	@Override
	public int getCount() {
		if (historyIndex != -1) {
			final HistoryEntry e = (HistoryEntry)history.get(historyIndex);
			if (e != null)
				return e.getPage();
		}
		
		return 0;
	}
	/**
	 * Drops all entries and resets the remembered home page to 0. zoomIn then disables back,
	 * forward and home, and with page 0 also the previous-page and first-page actions.
	 */
	@Override
	public void resetView() {
		history.clear();
		historyIndex = -1;
		currentPage = 0;

        zoomIn ();
	}
	@Override
	public void setDepth(int depth) {
		links.setOrder(depth);
	}
	@Override
	public boolean hasLinks(Link link) {
		final List r = findLinks(link);
		return r.size() > 0;
	}

	/**
	 * Tells the current entry's form that its page is being left; does nothing with no history.
	 * Callers run it before pushHistory or before changing historyIndex, so it reaches the
	 * outgoing page.
	 */
	private void leaveCurrentPage() {
		if (historyIndex == -1)
			return;
		final HistoryEntry e1 = (HistoryEntry)history.get(historyIndex);
		e1.getForm().leavePage(e1.getPage());
	}
	/**
	 * Counterpart of leaveCurrentPage for the entry now current, followed by a refresh of the
	 * forms menu.
	 */
	private void enterCurrentPage() {		
		if (historyIndex == -1)
			return;
		final HistoryEntry e = (HistoryEntry)history.get(historyIndex);
		e.getForm().enterPage(e.getPage());
        
		getMainModule6().refreshFormsMenu();
	}

	/**
	 * Records the current form again at the given page. It reads history at historyIndex, so it
	 * needs a non-empty history. The page index is set with force true, which clamps it into the
	 * page range and fires a change event even when the index is unchanged.
	 */
	@Override
	public void setMode(int page) {

		leaveCurrentPage();
		
		HistoryEntry e = (HistoryEntry)history.get(historyIndex);
		pushHistory(new HistoryEntry(e.getForm(), page));
        
		getMainModule6().getFormList().setCurrentPage(page);
        getMainModule6().switchToFormEditor();

        getContext().getPageNumbers().setPageIndexChecked(page, true);

		enterCurrentPage();	
		zoomIn();
	}
	
	/**
	 * Moves one page forward, preferring an open form or directory dialog. Without a dialog and
	 * with 5 pages, page 3 leads to setMode(4) and returns true; page 4 returns false and stays.
	 */
	@Override
	public boolean isActive() {		
		if (getMainModule6().isShowingFormDialog()) {
			return getMainModule6().getActiveFormDialog().nextPage();
		}	
		if (getMainModule6().isShowingDirectoryDialog()) {
			return getMainModule6().getActiveDirectoryDialog().nextPage();
		}
		final int current = getCount();
        //
        // move on unless we are on the last page
        //
		if (current < (getContext().getPageNumbers().getPageCount() - 1)) {
			setMode(current + 1);
            return true;
		}
        return false;        
	}
	/**
	 * Moves one page back, the way isActive moves forward. On page 0 without a dialog nothing
	 * happens.
	 */
	@Override
	public void flush() {

		
		if (getMainModule6().isShowingFormDialog()) {
			getMainModule6().getActiveFormDialog().previousPage();
		} else if (getMainModule6().isShowingDirectoryDialog()) {
			getMainModule6().getActiveDirectoryDialog().previousPage();
		} else {
			final int current = getCount();
			if (current > 0) {
				setMode(current - 1);
			}
		}		
	}

	/**
	 * Follows a link from source. With no explicit destination, a dialog lets the user choose when
	 * there are several candidates or showInfo is set, and cancelling leaves everything as it was.
	 * The chosen link is resolved again into a HistoryEntry, and a link that no longer resolves
	 * throws a RuntimeException.
	 */
	@Override
	public void navigateFrom(Link source, Link destination, boolean showInfo) {

        List links = findLinks(source);
        if (links == null || links.size() == 0) {            
            return;
        }            		
        
        if ((destination == null) && ((links.size() > 1) || showInfo)) {
            
            if (AppContext.getInstance().useExtendedLinkDialog()) {
                final ExtendedLinkDialog dialog = new ExtendedLinkDialog(this, links);
                dialog.showDialog();
                
                if (dialog.isCancelled()) {
                    return;
                }
                destination = dialog.getSelectedLink();
            } else {
                final LinkDialog dialog = new LinkDialog(this, links);
                dialog.showDialog();
                
                if (dialog.isCancelled()) {
                    return;
                }
                destination = dialog.getSelectedLink();
            }
        }
        if (destination == null) {
            // Reached with a single candidate, or when the dialog returned no selection; the first
            // link of the sorted list is taken.
            destination = (Link) links.iterator().next();
        }
        
        final HistoryEntry toEntry = resolveLink(source, destination);

		if (toEntry == null)
			throw new RuntimeException("Error! Navigator.navigateFrom. Unknown logic");

		Bookmark bmToShow = toEntry.getForm();

		// Inline forms under inline editing, and external forms, open in dialogs and are not added
		// to history.
		if (AppContext.getInstance().isInlineEditing() && bmToShow.isInline()) {
			getMainModule6().showStammdatenDialog(toEntry.getPageName(), toEntry.getControlName(), toEntry.getDynamicIndex());
		} else	if (bmToShow.isExternalForm()) {

			getMainModule6().showInDialog(bmToShow, toEntry.getPageName(), toEntry.getControlName(), toEntry.getDynamicIndex());
		} else {
			/*
			 * If the form is under a calculation that is not active, ask whether to activate it first
			 * */
			boolean showChosenNode = true;
			// Declining to activate an inactive form under calculation cancels the move. Accepting
			// activates it first and then navigates.
			if (bmToShow.isUnderCalculation()) {
				if (bmToShow.isInactive()) {

					int yesNoDlgResult = com.beltavia.app.tool.Dialogs.confirm(MessageFormat.format( Messages2.getString("Framework", "Message.QuestionActivateFormAndNavigate.text"), new Object[] {bmToShow.getTitle()}), JOptionPane.YES_OPTION);
					if (JOptionPane.YES_OPTION == yesNoDlgResult) {
						com.beltavia.app.tool.FormActivator.activate(this.getContext(), bmToShow);
					} else {						
						showChosenNode = false;
					}
				}
			}
		
			if (showChosenNode) {

				// The entry becomes current before applyEntry shows it, so enterCurrentPage
				// already sees the new page.
				leaveCurrentPage();
				pushHistory(toEntry);
				enterCurrentPage();
            
				applyEntry(toEntry);
			}
		}
	}
	
	/**
	 * Index used to look up the target form, taken from the target link if set. Otherwise it is
	 * the source's second index, replaced by the source's sort quantifier when both that index and
	 * the target's sort quantifier are set. Example: target index -1, source second index 2 and
	 * target quantifier -1 give 2. With a target quantifier of 5 and a source quantifier of 7, the
	 * result is 7.
	 */
	private int pickTargetIndex(final Link fromLink, final Link toLink) {
		int index = toLink.getIndex();

		if (index == -1) {
			index = fromLink.getSecondIndex();
			if ((index != -1) && (toLink.getSortQuantifier() != -1))
				index = fromLink.getSortQuantifier();
		}
		
		return index;
	}

    /**
     * Dynamic index stored in the resulting entry, chosen by rising priority: source index (or
     * source second index when that is -1), then target second index, then source sort quantifier,
     * then target sort quantifier. Example: target second index -1, source index -1, source second
     * index 4 and no quantifiers give 4. A source quantifier of 6 and a target quantifier of 8
     * give 8.
     */
    private int pickSourceIndex(final Link fromLink, final Link toLink) {
        int index = toLink.getSecondIndex();

        if (index == -1)
            index = (fromLink.getIndex() == -1) ? fromLink.getSecondIndex() : fromLink.getIndex();
        if (fromLink.getSortQuantifier() != -1)
            index = fromLink.getSortQuantifier();
        if (toLink.getSortQuantifier() != -1) 
            index = toLink.getSortQuantifier();

        return index;
    }
    
	/**
	 * Turns a target link into a HistoryEntry, or null. Lookups run in order:
	 * getFormListItemFromStammdaten by name; the form list at the computed index, where a blocked
	 * hit returns null at once; the form list without index; and finally the list form that
	 * getTaxData names. The page is the one named by the link, defaulting to page 0. Any exception
	 * is caught and yields null, and it is logged only when debug logging is on.
	 */
	private HistoryEntry resolveLink(Link fromLink, Link toLink) {
        String tName = toLink.getPrimaryKey();
        String cName = toLink.getSecondaryKey();
        int index = pickTargetIndex(fromLink, toLink);
                        
        try {
	        Bookmark bm = getMainModule6().getFormListItemFromStammdaten(tName);
	        
            if (bm == null) {
                bm = getMainModule6().getFormListItem (tName, index, true);
                if ((bm != null) && isNavigationBlocked(bm)) {
                    return null;
                }
            }
                                    
            if (bm == null) {
                bm = findFormAt(tName, -1);
            }
                        
            if (bm == null) {
                //
                // try to find a list page...
                //
                bm = getMainModule6().getFormListItemFromStammdaten (tName);

                if (bm == null) {
                    int indexList = getMainModule6().getTaxData().getListIndex (tName, index);
                    // tName is replaced by the list form name, so the entry's form name is the
                    // list form while its key keeps the link's primary key.
                    tName = getMainModule6().getTaxData().getListFormName (tName);
                    if (tName != null) {
                        bm = findFormAt(tName, index);                        
                        // When getListIndex maps the index to a different value, for example 2 to
                        // 0, the lookup at 0 replaces the one at 2 even if that one found a form.
                        if (indexList != index) {
                            bm = findFormAt(tName, indexList);
                        }
                        if (bm == null) {
                            // fall back to a form without index
                            bm = findFormAt(tName, -1);
                        }
                    }
                }
            } 
            
            if ((bm == null) || isNavigationBlocked(bm)) {
                if (AppContext.getInstance().isDebugLogging()) {
	        		Navigator.LOG.log( Level.WARNING, "Cannot resolve link from: " + fromLink.getName() + " => " + toLink.getName());
                }	        	
            	return null;
            }

            final FormDocument fdoc =  getMainModule6().getDocumentData(bm);
            int pageOffset = fdoc.getData().findPageIndex(toLink.getName());
            // A link name that no page of the form carries gives -1, and so the first page.
            if (pageOffset == -1)
                pageOffset = 0;
            
            final String pageName = fdoc.getData().getPage(pageOffset).getName();

			HistoryEntry to = new HistoryEntry(bm, tName, pageOffset, toLink.getPrimaryKey(), cName, pickSourceIndex(fromLink, toLink));
			to.setPageName(pageName);
        
            return to;
        } catch (Throwable t) {
            if (AppContext.getInstance().isDebugLogging()) {
                Navigator.LOG.log( Level.WARNING, "Cannot resolve link from: " + fromLink.getName() + " => " + toLink.getName(), t);
            }
        }
        
		return null;
	}

	/**
	 * Collects the links reachable from link. Each raw candidate from the TreeEditor goes through
	 * links.resolve and then resolveLink. Candidates that resolve to nothing or to a blocked form
	 * are dropped. Survivors are labelled with the target entry's description and sorted. The
	 * result is a fresh list and never null, so hasLinks only tests its size.
	 */
	@Override
	public List<Link> findLinks(Link link) {
		final List v = links.getLinks(link);
		final List<Link> n = new ArrayList<>();
		
		for (final Iterator i = v.iterator(); i.hasNext(); ) {

			final Link l1 = (Link)i.next();
			final Link l2 = links.resolve(link, l1);

			final HistoryEntry e = resolveLink(link, l2);
			if (e != null) {
                if (!isNavigationBlocked(e.getForm())) {
                    l2.setLabel(e.toString());                
                    n.add(l2);
                }
            }
		}
		
		Link.sortLinks(n);				
		
		return n;
	}
	
	/**
	 * Shows an entry's form and page in the form list, saving attachments first when needed. In
	 * forms mode, with the entry's form already selected, it hands a non-empty control name and
	 * the dynamic index to the tree and changes only the page through setMode. Otherwise the tree
	 * selects form, page, control and index, and working mode 2 is set. During goToIndex that
	 * setMode records nothing, because recording is off.
	 */
	public void applyEntry(HistoryEntry toEntry) {

		//save changed attachment
		flushAttachments();

		OutlineView tree = getMainModule6().getFormList();
		
		if (getContext().getMainModule().isInFormsMode()) {
			if (toEntry.getForm().equals(tree.getSelectedBookmark())) {
				
				if (toEntry.getControlName().length() > 0) {
					tree.setTitle(toEntry.getControlName());
					tree.setPageCount(toEntry.getDynamicIndex());
				}
				setMode(toEntry.getPage());
				return;
			}
		}		
		tree.selectWithDetails(toEntry.getForm(),
		                  toEntry.getPage(),
		                  toEntry.getControlName(),
		                  toEntry.getDynamicIndex());
		
		getContext().getMainModule().setWorkingMode((byte) 2);
	}
    
    /**
     * Finds a form for a resource name without navigating. It tries, in order: the form list at
     * the given index; the same without index; the form list's first bookmark for a form-list
     * name; then the list form named by getTaxData, at the list index or without index.
     * ignoreNavigation governs the blocked-form check of the first two lookups, and the result is
     * null when all fail.
     */
    @Override
    public Bookmark insertTitled(String resource, final int index, final int parentIndex, final boolean ignoreNavigation) {

        resource = FormField.getFormName(resource);

        int cIndex = index;        
        Bookmark bm = findFormInContext (resource, cIndex, ignoreNavigation);

        if (bm == null) {
            bm = findFormInContext(resource, -1, ignoreNavigation);
        }            
        
        if (bm == null) {
            bm = findFormListEntry (resource);
            if (bm == null) {
                //
                // try to find a list page...
                //
                int indexList = getMainModule6().getTaxData().getListIndex (resource, cIndex);                            
                String schreibName = getMainModule6().getTaxData().getListFormName (resource);
                if (schreibName != null) {
                    bm = findFormAt(schreibName, cIndex);                        
                    if (indexList != cIndex) {
                        bm = findFormAt(schreibName, indexList);
                    }
                    if (bm == null) {
                        //
                        // fall back to a form without index
                        //
                        bm = findFormAt(schreibName, -1);
                    }
                    
                }
            }
        }
        
        return bm;
    }
    
    /**
     * Merges two indexes in which -1 means unset: (-1, 3) gives 3, (2, -1) gives 2 and (-1, -1)
     * gives -1. IndexUtil.combine is used only when both are set.
     */
    public static int combineIndex (int a, int b) {
        if ((a == -1) || (b == -1)) {
            //
            // if one is invalid, return  the other one
            //
            if (a != -1) {
                return a;
            }
            if (b != -1) {
                return b;
            }
            return -1;
        }
        return IndexUtil.combine(a, b);
    }

    /**
     * Only form-list names map to an entry, namely the first bookmark of the form list; any other
     * name gives null.
     */
    private Bookmark findFormListEntry (final String resource) {
        if (FormField.isFormListName (resource)) {
            return getContext().getFormListHolder().getFormList().getFirstBookmark();
        }
        return null;
    }
	/**
	 * Opens the form a resource names. With flush true the first lookup skips the blocked-form
	 * check. If that finds an inline external form, a second lookup with the check replaces it
	 * when it finds something. The page is found by resource name, defaulting to 0. The history
	 * entry stores index as its dynamic index, while the tree and dialogs receive parentIndex.
	 */
	@Override
	public void updateTitled(final String resource, final int index, final int parentIndex, final boolean flush) {
        
        final String nm = FormField.getFormName(resource);
        final String cn = FormField.getControlName (resource);
        final Bookmark bm = insertTitled (resource, index, parentIndex, !flush);
        if (bm != null) {
            Bookmark target = bm;
            if (flush && bm.isInline() && bm.isExternalForm()){
                Bookmark tmp = insertTitled (resource, index, parentIndex, true);
                if (tmp != null) {
                    target = tmp;
                }
            }
            final FormDocument fdoc =  getMainModule6().getDocumentData(target);
        
            int page = fdoc.getData().findPageIndex(resource);
            if (page == -1)
                page = 0;
            flushAttachments ();
        
        

            if (AppContext.getInstance().isInlineEditing() && target.isInline()) {
                getMainModule6().showStammdatenDialog( fdoc.getData().getPage(page).getName(), cn, parentIndex);
            } else if (target.isExternalForm() && !target.isInline()) {
                getMainModule6().showInDialog(target, fdoc.getData().getPage(page).getName(), cn, parentIndex);
            } else {
                leaveCurrentPage();
                pushHistory(new HistoryEntry(target, nm, page, FormField.getFormName(resource), cn, index));
                enterCurrentPage();
                
                getMainModule6().getFormList().selectWithDetails(target, page, cn, parentIndex);
                getMainModule6().setWorkingMode((byte) 2);        
                zoomIn();
            }
        }
    }
    @Override
    public boolean hasTitle(String resource) {
    	return lookupForm(resource) != null;
    }
    
    /**
     * getFormListItem receives the inverse of ignoreNavigation as its last argument. Blocked forms
     * are filtered out here only when ignoreNavigation is true.
     */
    private Bookmark findFormInContext (final String resource, final int index, final boolean ignoreNavigation) {
        Bookmark form = getMainModule6().getFormListItem (resource, index, !ignoreNavigation);
        if (ignoreNavigation && form != null && isNavigationBlocked(form)) {
            return null;
        }
        return form;
    }

	/**
	 * Lookup that always applies the blocked-form filter.
	 */
	private Bookmark findFormAt(final String resource, final int index) {
	    return findFormInContext(resource, index, true);
	}
    
    /**
     * Resolves a resource name to a form for hasTitle and getResource, returning null for an empty
     * form name. The index comes from the current assistant step, combined from its index and
     * sub-index, or is -1 without one. Lookups then run at that index, without index, through
     * getFormListItemFromStammdaten, and through the list form named by getTaxData.
     */
    private Bookmark lookupForm (String resource) {

        resource = FormField.getFormName (resource);
    	if (StringUtils.isEmpty (resource))
    		return null;

        Bookmark bm = null;
        int cIndex = -1;
        int pIndex = -1;
        final int uIndex = -1;

		if (getMainModule6().getAssistentStep() != null)
			cIndex = Navigator.combineIndex (getMainModule6().getAssistentStep().getIndex(), getMainModule6().getAssistentStep().getSubIndex());
        
        if (bm == null) {
            bm = findFormAt (resource, cIndex);                                        
        }
        
        if (bm == null) {
            bm = findFormAt (resource, -1);
            
            if (bm == null) {
                //
                // try to find a list page...
                //
                bm = getMainModule6().getFormListItemFromStammdaten (resource);            
            
                if (bm == null) {
                    int indexList = getMainModule6().getTaxData().getListIndex (resource, cIndex);
                    String schreibName = getMainModule6().getTaxData().getListFormName (resource);
                    if (schreibName != null) {
                        bm = findFormAt(schreibName, cIndex);                        
                        if (indexList != cIndex) {
                            bm = findFormAt(schreibName, indexList);
                        }
                        if (bm == null) {
                            // fall back to a form without index
                            bm = findFormAt(schreibName, -1);
                        }
                        
                    }
                }
            } 
        }        
        return bm;        
    }

	/**
	 * Builds an entry for the named resource without recording it. The page comes from the name,
	 * defaulting to 0, and the result is null when no form is found.
	 */
	@Override
	public HistoryEntry getResource(final String name) {		
		final Bookmark bm = lookupForm (name);
		
		if (bm != null) {
			final FormDocument fdoc =  getMainModule6().getDocumentData(bm);
		
			int page = fdoc.getData().findPageIndex(name);
			if (page == -1)
				page = 0;
		    
			return new HistoryEntry(bm, page);
		}
		
		return null;
	}		
	/**
	 * Under inline editing, an inline form only opens the dialog and history is untouched.
	 * Otherwise the form is recorded and selected, enterCurrentPage runs after the selection, and
	 * zoomIn refreshes the actions last.
	 */
	@Override
	public void navigateToForm(final Bookmark form, final int page) {
		// save an active attachment
		flushAttachments();
		
		if (AppContext.getInstance().isInlineEditing() && form.isInline()) {
			getMainModule6().showStammdatenDialog();
		} else {
			leaveCurrentPage();
			pushHistory(new HistoryEntry(form, page));
			getMainModule6().getFormList().select(form, page);
			getMainModule6().setWorkingMode((byte) 2);
			enterCurrentPage();

			zoomIn();
		}

	}	

	/**
	 * Reopens the form list's first bookmark at currentPage, the last page recorded for it. After
	 * visiting its page 3, this returns to page 3.
	 */
	public void goHome() {

		currentForm = getMainModule6().getFormList().getFirstBookmark();
		navigateToForm(currentForm, currentPage);
	}

	/**
	 * Navigates to page 0 of taxForm, which is reused while it stays active. A new one is taken
	 * from the last bookmark of the form list, using its first child when it has children. With
	 * none, or an inactive one, only a warning is logged.
	 */
	@Override
	public void close() {
		
		if ((this.taxForm == null) || this.taxForm.isInactive()) {
			final Bookmark bm = getMainModule6().getFormList().getLastBookmark();
			if (bm != null) {
				if (bm.getChildCount() > 0)
					this.taxForm = bm.getChild(0);
				else
					this.taxForm = bm;
			}
		}
		if ((this.taxForm != null) && !this.taxForm.isInactive()) {
			navigateToForm(this.taxForm, 0);
		} else {
			LOG.warning("Failed to navigate to tax calculation.");
		}

	}

	protected void goForward() {
		goToIndex(historyIndex + 1);
	}

	protected void goBack() {		
		goToIndex(historyIndex - 1);
	}

	/**
	 * Moves to an existing history position; out-of-range indexes, such as back from 0 or forward
	 * from the newest entry, are ignored. historyIndex changes before applyEntry. Recording is off
	 * during applyEntry, so the replay neither appends entries nor cuts off the forward ones.
	 */
	private void goToIndex(final int index) {

		if (index < 0 || index >= history.size())
			return;
		
		// flush current page navigation state
		leaveCurrentPage();
		
		// change index of current history item
		historyIndex = index;
				
		final HistoryEntry toEntry = (HistoryEntry)history.get(historyIndex);
		
		recording = false;
		applyEntry(toEntry);
		recording = true;
        
		// enter new page
		enterCurrentPage();

		// refresh navigation action state
		zoomIn();
	}
	
	/**
	 * Returns the last position when entry shows the same form, form name (ignoring case) and page
	 * as the newest entry, else -1. Control name and dynamic index are not compared, so a revisit
	 * that differs only in them reuses the newest entry.
	 */
	private int indexOfLast(final HistoryEntry entry) {
		if (history.size() > 0) {

			final HistoryEntry last = (HistoryEntry)history.get(history.size() - 1);
			if (entry.getForm().equals(last.getForm()) 
				&& entry.getFormName().equalsIgnoreCase(last.getFormName()) 
				&& 	entry.getPage() == last.getPage())
				
				return history.size() - 1;
		}
			
		return -1;
	}

	/**
	 * Makes entry current; does nothing while recording is off. Entries after historyIndex are
	 * removed first: with 5 entries and index 2, positions 4 and 3 go. If entry then matches the
	 * newest entry, historyIndex just points at it. Otherwise the oldest entry is dropped at the
	 * limit, and entry is appended and becomes current. updateCurrentForm runs in both cases.
	 */
	private void pushHistory(final HistoryEntry entry) {
		if (!this.recording)
			return;
		
		if (historyIndex != -1) {
			// cut tail after current index from history
			for (int i = history.size() - 1; i > historyIndex; --i)
				history.remove(i);
		}		
		
		/**
		 * The same form page may be opened again.
		 * So we check if it equals the last history entry
		 */
		final int i = indexOfLast(entry);
		
        
		// check if current form has been changed
		updateCurrentForm(entry);
		
		if (i == -1) {
			// limit
			trimHistory();
			
			// entry differs from the last one
			history.add(entry);
			historyIndex = history.size() - 1;
			
			// refresh navigation actions
			zoomIn();
		} else {
			// go 'back' to revisited form
			historyIndex = i;
		}

	}

	/**
	 * Runs before each append, so at 50 entries the oldest goes and the list stays at 50.
	 */
	private void trimHistory() {
        if (history.size() == HISTORY_LIMIT) {
            history.remove(0);
        }
	}

	/**
	 * Remembers the page for goHome when entry shows the form list's first bookmark. Failures are
	 * logged and ignored so that recording continues.
	 */
	private void updateCurrentForm(final HistoryEntry entry)  {
		try {
			currentForm = getMainModule6().getFormList().getFirstBookmark();		
			if (entry.getForm().equals(currentForm))
				currentPage = entry.getPage();
		} catch (Throwable t) {
			LOG.log( Level.WARNING, "unexpected", t);
		}
	}

	@Override
	public void updateLink(boolean addToFilter, Link source, Link sink, boolean ignorefilter) {
		links.addLink(addToFilter, source, sink, ignorefilter);
	}
	
    /**
     * Inline forms are never blocked. Forms under calculation are blocked when isLocked(true,
     * true) says so. All others, null included, are blocked when FormList.isItemHidden reports
     * them hidden.
     */
    public boolean isNavigationBlocked(Bookmark bm) {
        if (bm != null) {
            if (bm.isInline()) {
                return false;
            }
            if (bm.isUnderCalculation()) {
                return bm.isLocked(true, true);
            }
        }
        return FormList.isItemHidden (bm);
    }
    
	/**
	 * These three getters return registered actions by name: this one the back action, the next
	 * two the forward and navigateZurSTE actions.
	 */
	@Override
	public Action getOpenAction() {
		return getActionManager2().getAction("navigateBack");
	}
	
	@Override
	public Action getCloseAction() {
		return getActionManager2().getAction("navigateForward");
	}
	
	@Override
	public Action getZoomAction() {
		return getActionManager2().getAction("navigateZurSTE");
	}
	
	/**
	 * Each name is both the registry key and the command that NavigationAction dispatches on, so
	 * the two strings must stay equal.
	 */
	private void registerActions() {
        getActionManager2().register("navigateBack", new NavigationAction (this, "navigateBack"));
        getActionManager2().register("navigateForward", new NavigationAction (this, "navigateForward"));
        getActionManager2().register("navigateHome", new NavigationAction(this, "navigateHome"));
        getActionManager2().register("navigateZurSTE", new NavigationAction(this, "navigateZurSTE"));
        getActionManager2().register("navigatePrevPage", new NavigationAction(this, "navigatePrevPage"));
        getActionManager2().register("navigateNextPage", new NavigationAction(this, "navigateNextPage"));
        getActionManager2().register("navigateFirstPage", new NavigationAction (this, "navigateFirstPage"));
        getActionManager2().register("navigateLastPage", new NavigationAction (this, "navigateLastPage"));
	}
	/**
	 * Removes the same names that registerActions added; skipped when no action registry is
	 * available.
	 */
	public void unregisterActions() {
		if (getActionManager2() != null) {
			getActionManager2().unregister("navigateBack");
			getActionManager2().unregister("navigateForward");
			getActionManager2().unregister("navigateHome");
			getActionManager2().unregister("navigateZurSTE");
			getActionManager2().unregister("navigatePrevPage");
			getActionManager2().unregister("navigateNextPage");
			getActionManager2().unregister("navigateFirstPage");
			getActionManager2().unregister("navigateLastPage");
		}
	}
	/**
	 * Recomputes which navigation actions are enabled. With 3 entries at index 0, back is off and
	 * forward is on; at index 2 it is the reverse. Page actions compare the current entry's page
	 * to the page count. With 4 pages on page 3, next and last are off while previous and first
	 * are on.
	 */
	@Override
	public void zoomIn() {
		final boolean isHistoryNotEmpty = history.size() > 0;
		// back navigation is only possible if history is not empty
		// forward navigation is only possible if history index is not at the end
		getActionManager2().getAction("navigateBack").setEnabled(isHistoryNotEmpty && historyIndex > 0);
		getActionManager2().getAction("navigateForward").setEnabled(isHistoryNotEmpty && historyIndex < (history.size() - 1));
		// goHome is always enabled except history is empty
		getActionManager2().getAction("navigateHome").setEnabled(isHistoryNotEmpty);
		getActionManager2().getAction("navigateZurSTE").setEnabled(true);
        
		getActionManager2().getAction("navigatePrevPage").setEnabled(getCount() > 0);
		getActionManager2().getAction("navigateFirstPage").setEnabled(getCount() > 0);
		getActionManager2().getAction("navigateNextPage").setEnabled(getCount() < (getContext().getPageNumbers().getPageCount() - 1));
		getActionManager2().getAction("navigateLastPage").setEnabled(getCount() < (getContext().getPageNumbers().getPageCount() - 1));
        
        
	}
	/**
	 * Releases the link editor, each history entry and the current form, and disposes any pending
	 * task. unregisterActions needs the context, so it runs before context is cleared. Afterwards
	 * history, links and context are null, so no other method may be called.
	 */
	@Override
	public void dispose() {
		links.dispose();
		links = null;
		
		for (int i = 0; i < history.size(); ++i)
			((HistoryEntry)history.get(i)).release();
		
        history.clear();
        history = null;
        
        unregisterActions();

		if (currentForm != null) {
			currentForm.release();
			currentForm = null;
		}
        
        printPage();
		context = null;
		
	}
	@Override
	public void zoomOut() {
		suspended = true;
	}
	@Override
	public void fitWidth() {
		suspended = false;
		printPage();
	}
	@Override
	public boolean isFitted() {
		return suspended;
	}
	/**
	 * True only while goToIndex replays a history entry.
	 */
	@Override
	public boolean isNavigating() {
		return !recording;
	}
	@Override
	public void printPage() {
		if (pendingTask != null) {
			pendingTask.dispose();
			pendingTask = null;
		}
	}
	/**
	 * Any previous pending task is disposed before the new one is stored.
	 */
	@Override
	public void setPending(final FocusGroup fg) {
		printPage();
		this.pendingTask = fg;
	}
	/**
	 * Saves attachments only when attachments and auto-save are both enabled and the manager has
	 * unsaved changes.
	 */
	private void flushAttachments() {
		if (AppContext.getInstance().isAttachmentsEnabled() && AppContext.getInstance().isAttachmentAutoSave() && getContext().getAttachmentsManager().hasChanges()) {
			getContext().getAttachmentsManager().save();
		}

	}
	@Override
	public boolean isReady() {
		return pinned;
	}
	@Override
	public void setAutoSave(final boolean flag) {
		pinned = flag;
	}
    /**
     * Opens the assistant found for field and index. If none is found, it shows a message naming
     * the field, followed by the index in parentheses when it is not -1, such as (2).
     */
    @Override
    public void showAssistant(final FormField field, final int index) {

        final AssistentCollection collection = getMainModule6().getAssistentList();
        
        
        final Assistent assistent = collection.findAssistent(field, index);
        if (assistent != null) {
            collection.showAssistent(assistent, field.getName(), -1);
        } else {
            com.beltavia.app.tool.Dialogs.showMessage ("Unable to find an assistant for control: " + field.getName() + ((index != -1) ? ("(" + index + ")") : ""));
        }
    }

	@Override
	public boolean canNavigateLink(Link link) {
		return links.isVisited(link);
	}

	@Override
	public void setLinkFilter(Link query) {
		links.reindex(query);		
	}

	@Override
	public void showMessage(final String text, final int index) {
		links.insertLabel(text, index);		
	}
}
