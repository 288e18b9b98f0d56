/*
 * Contract for the main controller of the bookmark tree. It exposes the tree editing operations,
 * the selected bookmark and the count, and following or updating links between bookmarks. It also
 * adds or renames titled bookmarks, offers open, close and zoom actions with zoom and print
 * commands, and reports view state such as readiness and back-or-forward navigation.
 */
package unnamed;

import com.beltavia.app.tool.ContextAware;

import java.util.List;

import javax.swing.Action;

public interface MainController extends ContextAware {

	public TreeEditor getOperations();

	public Bookmark getSelected();

	public int getCount();

	public void resetView();

	public void setDepth(int lastChange);

	public boolean hasLinks(Link link);

	public void setMode(int mode);

	public boolean isActive();

	public void flush();

	/**
	 * Arguments run target first, then source.
	 */
	public void navigateFrom(Link target, Link source, boolean change);

	public List<Link> findLinks(Link link);

	public Bookmark insertTitled(String nearTitle, int nearPage, int page, boolean inline);

	/**
	 * Finds the bookmark by its old title and page; insertTitled instead places a new one near a
	 * given title and page.
	 */
	public void updateTitled(String oldTitle, int oldPage, int page, boolean inline);

	public boolean hasTitle(String title);

	public HistoryEntry getResource(String dropFormat);

	public void navigateToForm(Bookmark bookmark, int pageIndex);

	public void close();

	/**
	 * Here the source comes before the target, the reverse of TreeEditor.addLink and of
	 * navigateFrom.
	 */
	public void updateLink(boolean b, Link source, Link target, boolean c);

	public Action getOpenAction();

	public Action getCloseAction();

	public Action getZoomAction();

	public void zoomIn();

	public void zoomOut();

	public void fitWidth();

	public boolean isFitted();

	public void printPage();

	public void setPending(FocusGroup groupID);

	public boolean isReady();

	public void setAutoSave(boolean autoSave);

	public void showAssistant(FormField field, int index);

	public boolean canNavigateLink(Link link);

	public void setLinkFilter(Link query);

	public void showMessage(String message, int scope);

	/** Whether the navigator is replaying a history entry (back or forward). */
	public boolean isNavigating();
}
