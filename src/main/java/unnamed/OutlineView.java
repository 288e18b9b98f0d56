/*
 * Contract for an outline view of bookmarks. It covers selection and page count, the current page,
 * lookup by title, id, name or page, and moving to the next, previous, parent or last visited
 * bookmark. It also offers undo and redo and change listeners. The default lookups build on
 * getBookmarks, and acceptVisitor hands the view an OutlineModel.
 */
package unnamed;

import com.beltavia.app.tool.ContextAware;

import java.util.List;
import java.util.Locale;

import javax.swing.event.ChangeListener;
import javax.swing.tree.TreeSelectionModel;

public interface OutlineView extends ContextAware {

	public Locale getLocale();

	public void setSelectionModel(TreeSelectionModel treeModel);

	public Bookmark getSelectedBookmark();

	public String getTitle();

	public void setTitle(String title);

	public int getPageCount();

	public void setPageCount(int pageCount);

	public int getCurrentPage();

	public void setCurrentPage(int pageIndex);

	public Bookmark getFirstBookmark();

	public Bookmark getLastBookmark();

	public void refresh();

	public void select(Bookmark bookmark, int mode);

	/**
	 * Selects the bookmark at the page; displayText and mode are the name and row of the
	 * selection.
	 */
	public void selectWithDetails(Bookmark nearBookmark, int page, String displayText, int mode);

	public void clearBookmarks();

	public Bookmark getBookmarkAt(int index);

	public int getBookmarkCount();

	public Bookmark findBookmark(String fileId, String id, String filter);

	public Bookmark findBookmarkByTitle(String title);

	public Bookmark getBookmarkById(int nid);

	public Bookmark findBookmarkAt(String fileId, int nid);

	public Bookmark findBookmarkAtFlag(String fileId, int page, boolean contain);

	public Bookmark findBookmarkNamed(String fileId, int id);

	public void acceptVisitor(OutlineModel outlineModel);

	public void undo();

	public void redo();

	public boolean canUndo();

	public boolean canRedo();

	public Bookmark findBookmarkIn(String fileId, String id, boolean contain);

	public Bookmark findBookmarkByName(String name);

	public List<Bookmark> getBookmarks();

	public List<Bookmark> getVisibleBookmarks();

	public List<Bookmark> getChildBookmarks();

	public void expandAll();

	public Bookmark getParentBookmark();

	public boolean isSelectionEmpty();

	public Bookmark getNextBookmark();

	public Bookmark getPreviousBookmark();

	public Bookmark getRootBookmark();

	public Bookmark getLastVisited();

	public void addListener(ChangeListener listener);

	public void removeListener(ChangeListener listener);

	public List<ChangeListener> getListeners();

	/** The form with that id or position, null when there is none. */
	public default Bookmark findBookmarkById(String id) {
		// A null list gives null rather than an exception.
		List<Bookmark> bookmarks = getBookmarks();
		if (bookmarks == null) {
			return null;
		}
		for (Bookmark form : bookmarks) {
			// The first form in list order matching either test wins, e.g. id "3" finds a form
			// whose id is "3" or one at position 3, whichever comes first; a null id matches
			// nothing and gives null.
			if (form.getId().equalsIgnoreCase(id) || String.valueOf(form.getPosition()).equals(id)) {
				return form;
			}
		}
		return null;
	}

	public default Bookmark getBookmark(String id) {
		// Same as findBookmarkById.
		return findBookmarkById(id);
	}

	/** Whether the address blocks of the forms size their text to fit (listings then use the resource templates). */
	public default boolean isAutosizeAddresses() {
		// Implementations override this to turn autosizing on.
		return false;
	}
}
