/*
 * Holds the top-level bookmarks of a form outline, answers lookups over their trees and tracks the
 * current selection. addItem registers each item and its direct children. This records the
 * main-form position, the positions of tagged top-level items, and whether any listing template
 * exists. Those values then drive getFirstBookmark, getLastBookmark and canRedo. selectWithDetails
 * stores a new selection and fires a change, and redo marks a reload as pending and fires as well.
 * The flattening helpers walk each tree depth-first, skipping items already collected with a
 * warning.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.TreeSelectionModel;

public final class FormList extends ChangeNotifier implements OutlineView {

    static final Logger LOG = Logger.getLogger(FormList.class.getName());

    /**
     * Top-level items in the order added, until sortByPosition reorders them by position.
     */
    private List<Bookmark> items = null;

    private Bookmark selectedItem = null;
    /**
     * Exposed through getCurrentPage and setCurrentPage, while selectedName backs getTitle and
     * setTitle and selectedRow backs getPageCount and setPageCount.
     */
    private int selectedPosition = -1;
    private String selectedName = null;
    private int selectedRow = -1;
    /**
     * Set by redo, cleared whenever selectWithDetails applies a selection, and reported by
     * canUndo.
     */
    private boolean reloadPending = false;

    private InstanceContext context;
    private TreeSelectionModel selectionModel = null;
    /**
     * Starts at 1 and is overwritten only while it is still 1 or less. With main forms at
     * positions 5 and then 8, the first sets it to 5 and the second is ignored. With positions 1
     * and then 5, the second still replaces the first.
     */
    private int mainPosition = 1;
    /**
     * Positions of tagged top-level items, in registration order and without duplicates.
     */
    private List<Integer> tagPositions;
    private boolean specialFound = false;
    private Bookmark mainItem = null;
    private Locale locale;

    public FormList(InstanceContext context, Locale locale) {
        this.items = new ArrayList<>();
        this.context = context;
        this.locale = locale;
        this.tagPositions = new ArrayList<>();
    }

    @Override
    public InstanceContext getContext() {
        return this.context;
    }

    @Override
    public Locale getLocale() {
        return this.locale;
    }

    @Override
    public void dispose() {
        super.dispose();
        // context is set to null at the end, so a second dispose does nothing and items are
        // released only once.
        if (this.context != null) {
            this.selectedItem = null;
            this.selectionModel = null;
            for (Bookmark i : this.items) {
                i.release();
            }
            this.items.clear();
            this.mainItem = null;
            this.context = null;
            this.locale = null;
        }
    }

    @Override
    public void setSelectionModel(TreeSelectionModel selectionModel) {
        this.selectionModel = selectionModel;
    }

    @Override
    public Bookmark getSelectedBookmark() {
        return this.selectedItem;
    }

    @Override
    public String getTitle() {
        return this.selectedName;
    }

    @Override
    public void setTitle(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public int getPageCount() {
        return this.selectedRow;
    }

    @Override
    public void setPageCount(int selectedRow) {
        this.selectedRow = selectedRow;
    }

    @Override
    public int getCurrentPage() {
        return this.selectedPosition;
    }

    @Override
    public void setCurrentPage(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public Bookmark getFirstBookmark() {
        // The fallbacks are tried in order: the registered main form, the top-level item at
        // mainPosition, the first leaf after the receipt folder, and finally the second top-level
        // item.
        if (this.mainItem != null) {
            return this.mainItem;
        }
        // When mainItem is null, no main form was registered, so mainPosition is still 1 and this
        // looks for the top-level item at position 1.
        Bookmark item = getBookmarkById(this.mainPosition);
        if (item == null) {
            Bookmark receipt = getNextBookmark();
            if (receipt != null) {
                // For items [A, R, F], where R is the receipt folder and F is a folder holding
                // leaf L, startIndex is 2 and the result is L.
                int startIndex = items.indexOf(receipt) + 1;
                item = firstLeaf(getBookmarkAt(startIndex));
                // If the first leaf found is itself a receipt, the search moves on to the next
                // top-level item.
                if (item != null && item.isReceipt()) {
                    item = firstLeaf(getBookmarkAt(startIndex + 1));
                }
            }
        }
        if (item == null) {
            LOG.log(Level.WARNING, "'Haupformular' is not marked with tag '<ste>' in 'Forms.xml'. Please correct.");
            // Index 1 is the second top-level item. The result is null when there are fewer than
            // two.
            item = getBookmarkAt(1);
        }

        return item;
    }

    /**
     * Returns the first leaf below the given item, or the item itself if it is a leaf.
     */
    private Bookmark firstLeaf(Bookmark item) {
        if (item != null) {
            if (item.isFolder()) {
                return firstLeaf(item.getChild(0));
            } else {
                return item;
            }
        } else {
            return null;
        }
    }

    @Override
    public Bookmark getLastBookmark() {
        // Returns the first tagged top-level position, in registration order, whose item exists
        // and is not hidden.
        for (Integer pos : this.tagPositions) {
            Bookmark item = getBookmarkById(pos);
            if (item != null && !item.isHidden()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void refresh() {
        selectWithDetails(getFirstBookmark(), 0, null, -1);
    }

    @Override
    public void select(Bookmark item, int position) {
        selectWithDetails(item, position, null, -1);
    }

    @Override
    public void selectWithDetails(Bookmark item, int position, String name, int row) {

        // A selection is applied while navigating, or while the main module is uninitialized, or
        // when a new leaf differs from the current item or position. Otherwise a folder, or a
        // repeat of the same leaf and position, is ignored. A context is required, so this cannot
        // be used after dispose.
        if (getContext().getNavigator().isNavigating() || (item != null && !item.isFolder()
                && (this.selectedItem != item || this.selectedPosition != position)
                || !getContext().getMainModule().isInitialized())) {

            this.reloadPending = false;
            this.selectedItem = item;
            this.selectedPosition = position;
            this.selectedName = name;
            this.selectedRow = row;
            fireStateChanged();
        }
    }

    @Override
    public void clearBookmarks() {
        this.selectedItem = null;
        this.selectedPosition = -1;
        this.selectedName = null;
        this.selectedRow = -1;
        // The selection model stays null until setSelectionModel is called. Unlike
        // selectWithDetails, this fires no change event.
        if (this.selectionModel != null) {
            this.selectionModel.clearSelection();
        }
    }

    public void addItem(Bookmark item) {
        // check if there is an item
        if (item != null) {
            // add item
            this.items.add(item);
            // The item is registered as top-level, and only its direct children are registered
            // below it. A tagged child adds no position, but a main-form or listing-template child
            // still counts. Null children are skipped.
            item.setFormList(this);
            registerItem(item, true);
            for (int i = 0; i < item.getChildCount(); ++i) {
                Bookmark childItem = item.getChild(i);
                if (childItem != null) {
                    registerItem(childItem, false);
                }
            }
        }
    }

    private void registerItem(Bookmark item, boolean topLevel) {
        if (item.isMainForm()) {
            if (this.mainPosition <= 1) {
                this.mainPosition = item.getPosition();
                this.mainItem = item;
            }
        }
        if (item.isTagged()) {
            if (topLevel) {
                int position = item.getPosition();
                // Guards against two tagged items sharing a position, which would otherwise be
                // listed twice.
                if (!this.tagPositions.contains(position)) {
                    this.tagPositions.add(position);
                }
            }
        }
        if (item.isListingTemplate()) {
            this.specialFound = true;
        }
    }

    @Override
    public Bookmark getBookmarkAt(int index) {
        // An out-of-range index yields null rather than an exception.
        return (index >= 0 && index < this.items.size()) ? this.items.get(index) : null;
    }

    @Override
    public int getBookmarkCount() {
        return this.items.size();
    }

    Bookmark findItemByIdAndName(String id, String name) {
        return findBookmark(id, name, null);
    }

    @Override
    public Bookmark findBookmark(String id, String type, String subType) {
        // A top-level item is tested directly even when it is a folder. Below it, findItemIn only
        // tests leaves and descends through folders.
        for (Bookmark i : this.items) {
            if (i.matches(id, type, subType)) {
                return i;
            }
            Bookmark item = findItemIn(i, id, type, subType);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private Bookmark findItemIn(Bookmark parent, String id, String type, String subType) {
        if (parent.isFolder()) {
            for (int i = 0; i < parent.getChildCount(); ++i) {
                Bookmark item = findItemIn(parent.getChild(i), id, type, subType);
                if (item != null) {
                    return item;
                }
            }
        } else if (parent.matches(id, type, subType)) {
            return parent;
        }
        return null;
    }

    @Override
    public Bookmark findBookmarkByTitle(String formTitle) {
        for (Bookmark i : this.items) {
            if (!i.isHidden()) {
                // Matches visible top-level items by the form name of their first child, ignoring
                // case.
                if (i.getChildCount() > 0 && i.getChild(0).getFormName().equalsIgnoreCase(formTitle)) {
                    return i;
                }
            }
        }
        return null;
    }

    @Override
    public Bookmark getBookmarkById(int id) {
        // Only top-level items are searched. If two share a position, the first in list order
        // wins.
        for (Bookmark i : this.items) {
            if (i.getPosition() == id) {
                return i;
            }
        }
        return null;
    }

    @Override
    public Bookmark findBookmarkAt(String path, int position) {
        return findBookmarkAtFlag(path, position, false);
    }

    @Override
    public Bookmark findBookmarkAtFlag(String path, int position, boolean flag) {
        for (Bookmark i : this.items) {
            // findItemInSubtree is called here with checkSubfolders true, and recursion passes
            // that value on, so hidden matches are found. The flag then decides whether to return
            // them.
            Bookmark item = findItemInSubtree(i, path, position, true);
            if (item != null) {
                if (flag) {
                    return item;
                } else {
                    // A hidden match returns null at once, without going on to search later
                    // top-level items.
                    return item.isHidden() ? null : item;
                }
            }
        }
        return null;
    }

    private Bookmark findItemInSubtree(Bookmark item, String path, int position, boolean checkSubfolders) {
        // A node is tested by getIndex before its children and by getAlternateIndex after them. So
        // a descendant matching by index wins over this node matching only by its alternate index.
        if (item.getFormName().equalsIgnoreCase(path)) {
            if (item.getIndex() == position) {
                if (item.isHidden()) {
                    if (checkSubfolders) {
                        return item;
                    }
                } else {
                    return item;
                }
            }
        }
        for (int i = 0; i < item.getChildCount(); ++i) {
            Bookmark mainForm = findItemInSubtree(item.getChild(i), path, position, checkSubfolders);
            if (mainForm != null) {
                return mainForm;
            }
        }
        if (item.getFormName().equalsIgnoreCase(path)) {
            if (item.getAlternateIndex() == position) {
                if (item.isHidden()) {
                    if (checkSubfolders) {
                        return item;
                    }
                } else {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public Bookmark findBookmarkNamed(String path, int position) {
        for (Bookmark i : this.items) {
            Bookmark item = findNodeByKey(i, path, position);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private Bookmark findNodeByKey(Bookmark item, String key, int index) {
        // Uses the same order as findItemInSubtree (index, then children, then alternate index)
        // but does not check whether the item is hidden.
        if (item.getFormName().equalsIgnoreCase(key)) {
            if (item.getIndex() == index) {
                return item;
            }
        }
        for (int i = 0; i < item.getChildCount(); ++i) {
            Bookmark mainForm = findNodeByKey(item.getChild(i), key, index);
            if (mainForm != null) {
                return mainForm;
            }
        }
        if (item.getFormName().equalsIgnoreCase(key)) {
            if (item.getAlternateIndex() == index) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void acceptVisitor(OutlineModel model) {
        // Roots are refreshed first. Then every entry of every item is applied depth-first, with a
        // parent's entries before its children's. A null model only causes the refresh.
        undo();
        if (model != null) {
            for (Bookmark i : this.items) {
                visitItem(model, i);
            }
        }
    }

    private void visitItem(OutlineModel model, Bookmark item) {
        for (int i = 0; i < item.getEntryCount(); ++i) {
            model.applyBookmark(item, i);
        }
        for (int i = 0; i < item.getChildCount(); ++i) {
            this.visitItem(model, item.getChild(i));
        }
    }

    @Override
    public void undo() {
        for (Bookmark i : this.items) {
            // Only top-level items and their direct children are refreshed.
            DefaultOutlineModel.refreshRoot(i);
            for (int k = 0; k < i.getChildCount(); ++k) {
                Bookmark item = i.getChild(k);
                DefaultOutlineModel.refreshRoot(item);
            }
        }
    }

    public void sortByPosition() {
        Collections.sort(this.items, new FormPositionComparator(this));
    }

    @Override
    public void redo() {
        // The flag set here is what canUndo reports, until the next applied selection clears it.
        this.reloadPending = true;
        fireStateChanged();
    }

    @Override
    public boolean canUndo() {
        return this.reloadPending;
    }

    public Iterator<Bookmark> itemIterator() {
        return items.iterator();
    }

    @Override
    public boolean canRedo() {
        // Becomes true once any top-level item or direct child is a listing template. Nothing in
        // this class resets it.
        return this.specialFound;
    }

    @Override
    public Bookmark findBookmarkIn(String id, String name, boolean listChange) {
        Bookmark item = findItemByIdAndName(id, name);
        if (item == null) {
            LOG.log(Level.WARNING, "FormList.getListingTemplate: Unable to find FormListItem for ID '" + id + "'  and name '" + name + "'.");
            return null;
        }

        return resolveListingTemplate(item, listChange);
    }

    /**
     * Returns a resolved listing template item.
     */
    public Bookmark resolveListingTemplate(Bookmark item, boolean isTemplate) {
        // A template position string is parsed as a top-level position. For example, "12" gives
        // getBookmarkById(12), and a non-numeric string logs and yields null. Without one, the
        // first top-level listing template whose isAlternateTemplate equals the flag is chosen.
        // The item must not be null.
        if (StringUtils.isNotEmpty(item.getTemplatePosition())) {
            int pos = -1;
            try {
                pos = Integer.parseInt(item.getTemplatePosition());
            } catch (NumberFormatException e) {
                LOG.log(Level.WARNING, ("FormList.getListingTemplate: Unable to parse tempate position '" + item.getTemplatePosition() + "'."));
                return null;
            }
            return getBookmarkById(pos);
        } else {
            for (Bookmark i : this.items) {
                if (i.isListingTemplate()) {
                    if (i.isAlternateTemplate() == isTemplate) {
                        return i;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Bookmark findBookmarkByName(String path) {
        for (Bookmark i : this.items) {
            // Only top-level items marked unique are compared, ignoring case.
            if (i.isUnique()) {
                if (i.getFormName().equalsIgnoreCase(path)) {
                    return i;
                }
            }
        }
        return null;
    }

    @Override
    public List<Bookmark> getBookmarks() {
        ArrayList<Bookmark> result = new ArrayList<>();
        // Collects leaves only, depth-first. The duplicate check uses a linear indexOf, so large
        // trees cost quadratic time.
        for (int i = 0; i < getBookmarkCount(); i++) {
            addToFlatList(result, getBookmarkAt(i));
        }
        return result;
    }

    private void addToFlatList(List<Bookmark> result, Bookmark item) {
        // Folders are never added to the result, so a folder seen twice is walked again, and each
        // of its leaves is rejected one at a time with a warning.
        if (result.indexOf(item) != -1) {
            LOG.log(Level.WARNING, "FormList.addToFlatList. Duplicated item: " + item);
            return;
        }
        if (item.isFolder()) {
            for (int i = 0; i < item.getChildCount(); i++) {
                Bookmark childItem = item.getChild(i);
                addToFlatList(result, childItem);
            }
        } else {
            result.add(item);
        }
    }

    @Override
    public List<Bookmark> getVisibleBookmarks() {
        ArrayList<Bookmark> result = new ArrayList<>();
        for (int i = 0; i < getBookmarkCount(); i++) {
            addToDirectoryEntryRoots(result, getBookmarkAt(i));
        }
        return result;
    }

    private void addToDirectoryEntryRoots(List<Bookmark> result, Bookmark item) {
        if (result.indexOf(item) != -1) {
            LOG.log(Level.WARNING, "FormList.addToFlatListOfDirectoryEntryRoots. Duplicated item: " + item);
            return;
        }
        // A directory-entry root is added and then still descended, so roots nested inside it are
        // listed as well.
        if (item.isDirectoryEntryRoot()) {
            result.add(item);
        }
        if (item.isFolder()) {
            for (int i = 0; i < item.getChildCount(); i++) {
                Bookmark childItem = item.getChild(i);
                addToDirectoryEntryRoots(result, childItem);
            }
        }
    }

    @Override
    public List<Bookmark> getChildBookmarks() {
        ArrayList<Bookmark> result = new ArrayList<>();
        for (int i = 0; i < getBookmarkCount(); i++) {
            addToParentItems(result, getBookmarkAt(i));
        }
        return result;
    }

    private void addToParentItems(List<Bookmark> result, Bookmark item) {
        if (result.indexOf(item) != -1) {
            LOG.log(Level.WARNING, "FormList.addToFlatListOfParentItems. Duplicated item: " + item);
            return;
        }
        // Only folders are collected. Leaves are neither added nor descended.
        if (item.isFolder()) {
            result.add(item);
            for (int i = 0; i < item.getChildCount(); i++) {
                Bookmark childItem = item.getChild(i);
                addToParentItems(result, childItem);
            }
        }
    }

    @Override
    public void expandAll() {

        // getBookmarks returns leaves only, so expand is called on leaves and never on folders.
        for (Bookmark item : getBookmarks()) {
            item.expand();
        }
    }

    @Override
    public Bookmark getParentBookmark() {
        for (Bookmark item : this.items) {
            if (item.isReceipt()) {
                return item;
            }
        }
        LOG.log(Level.WARNING, "FormList.getItemForReceipt: Unable to find a FormListItem for eFiling receipt.");
        return null;
    }

    /**
     * A null item counts as not hidden.
     */
    public static boolean isItemHidden(Bookmark item) {
        if (item != null) {
            return item.isHidden();
        }
        return false;
    }

    @Override
    public boolean isSelectionEmpty() {
        // With no selection this reports false, not true.
        Bookmark item = getSelectedBookmark();
        if (item != null) {
            return item.isEmpty();
        } else {
            return false;
        }
    }

    @Override
    public Bookmark getNextBookmark() {
        for (Bookmark i : this.items) {
            // In default mode the first receipt folder is returned. Otherwise the first receipt
            // folder that is not secondary is returned.
            if (i.isReceiptFolder()) {
                if (AppContext.getInstance().isDefaultMode()) {
                    return i;
                } else if (!i.isSecondary()) {
                    return i;
                }
            }
        }
        return null;
    }

    @Override
    public Bookmark getPreviousBookmark() {
        for (Bookmark i : this.items) {
            if (i.isReceiptFolder()) {
                if (i.isSecondary()) {
                    return i;
                }
            }
        }
        return null;
    }

    @Override
    public Bookmark getRootBookmark() {
        for (Bookmark item : this.items) {
            if (item.isRoot()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public Bookmark getLastVisited() {
        for (Bookmark item : this.items) {
            if (item.isLastVisited()) {
                return item;
            }
        }
        return null;
    }
}
