/*
 * Answers the outline view's queries with null, zero, false or an empty selection and ignores
 * every command, keeping only the InstanceContext given to its constructor. Listeners, titles,
 * pages and selections are never stored, so a setter's value cannot be read back. Callers must
 * check for null before using any bookmark or list it returns.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.List;
import java.util.Locale;

import javax.swing.event.ChangeListener;
import javax.swing.tree.TreeSelectionModel;

public class NullOutlineView implements OutlineView {

	/**
	 * The only state held; getContext hands back exactly what the constructor received, null
	 * included.
	 */
	private InstanceContext context;

	public NullOutlineView(InstanceContext context) {
		this.context = context;
	}

	@Override
	public InstanceContext getContext() {
		return context;
	}

	@Override
	public void dispose() {

	}

	@Override
	public Locale getLocale() {
		// There is no view state, so the JVM default locale is reported.
		return Locale.getDefault();
	}

	@Override
	public void setSelectionModel(TreeSelectionModel model) {

	}

	@Override
	public Bookmark getSelectedBookmark() {
		// Null here agrees with isSelectionEmpty returning true, so either check gives the same
		// answer.
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void setTitle(String text) {

	}

	@Override
	public int getPageCount() {
		return 0;
	}

	@Override
	public void setPageCount(int pageCount) {

	}

	@Override
	public int getCurrentPage() {
		return 0;
	}

	@Override
	public void setCurrentPage(int page) {

	}

	@Override
	public Bookmark getFirstBookmark() {
		return null;
	}

	@Override
	public Bookmark getLastBookmark() {
		return null;
	}

	@Override
	public void refresh() {

	}

	@Override
	public void select(Bookmark bookmark, int page) {

	}

	@Override
	public void selectWithDetails(Bookmark nearBookmark, int page, String displayText, int mode) {

	}

	@Override
	public void clearBookmarks() {

	}

	@Override
	public Bookmark getBookmarkAt(int page) {
		return null;
	}

	@Override
	public int getBookmarkCount() {
		return 0;
	}

	@Override
	public Bookmark findBookmark(String fileId, String id, String filter) {
		return null;
	}

	@Override
	public Bookmark findBookmarkByTitle(String title) {
		return null;
	}

	@Override
	public Bookmark getBookmarkById(int nid) {
		return null;
	}

	@Override
	public Bookmark findBookmarkAt(String fileId, int nid) {
		return null;
	}

	@Override
	public Bookmark findBookmarkAtFlag(String fileId, int page, boolean contain) {
		return null;
	}

	@Override
	public Bookmark findBookmarkNamed(String fileId, int id) {
		return null;
	}

	/**
	 * The model is not read or changed, so a caller's outline model is left as it was.
	 */
	@Override
	public void acceptVisitor(OutlineModel outlineModel) {

	}

	@Override
	public void undo() {

	}

	@Override
	public void redo() {

	}

	@Override
	public boolean canUndo() {
		// Since undo and redo do nothing, both can-checks report false and a caller that tests
		// them first never calls them.
		return false;
	}

	@Override
	public boolean canRedo() {
		return false;
	}

	@Override
	public Bookmark findBookmarkIn(String fileId, String id, boolean contain) {
		return null;
	}

	@Override
	public Bookmark findBookmarkByName(String name) {
		return null;
	}

	@Override
	public List<Bookmark> getBookmarks() {
		// Null rather than an empty list; the default findBookmarkById checks for this and then
		// returns null.
		return null;
	}

	@Override
	public List<Bookmark> getVisibleBookmarks() {
		return null;
	}

	@Override
	public List<Bookmark> getChildBookmarks() {
		return null;
	}

	@Override
	public void expandAll() {

	}

	@Override
	public Bookmark getParentBookmark() {
		return null;
	}

	@Override
	public boolean isSelectionEmpty() {
		return true;
	}

	@Override
	public Bookmark getNextBookmark() {
		return null;
	}

	@Override
	public Bookmark getPreviousBookmark() {
		return null;
	}

	@Override
	public Bookmark getRootBookmark() {
		return null;
	}

	@Override
	public Bookmark getLastVisited() {
		return null;
	}

	@Override
	public void addListener(ChangeListener listener) {

	}

	@Override
	public void removeListener(ChangeListener listener) {

	}

	@Override
	public List<ChangeListener> getListeners() {
		// Null even after addListener, because no listener is ever kept.
		return null;
	}
}
