/*
 * Implements MainController without any history, link resolution or actions. Its only state is the
 * context given to the constructor and a link editor built on first request, so its methods may be
 * called in any order and any number of times.
 */
package unnamed;

import java.util.List;

import javax.swing.Action;

/**
 * A MainController that does nothing: actions are null, queries return null, false or 0, and
 * commands are ignored.
 */
public class NullNavigator2 implements MainController {
	
	/**
	 * Used only to answer getContext and to build the link editor. The constructor accepts it
	 * without a null check.
	 */
	private com.beltavia.app.tool.InstanceContext context;
	/**
	 * Stays null until getOperations first runs. dispose does not clear it, so later calls keep
	 * returning the same editor.
	 */
	private TreeEditor links;

	public NullNavigator2(final com.beltavia.app.tool.InstanceContext context) {
		this.context = context;
	}
	@Override	
	public com.beltavia.app.tool.InstanceContext getContext() {
		return context;
	}
	@Override
	public void dispose() {
	}
	/**
	 * Created lazily on first call, then always the same instance.
	 */
	@Override
	public TreeEditor getOperations() {
		if (null == links) {
			// Built from the constructor's context, so a null context is passed through unchanged.
			links = new NullNavigator (context);
		}
		return links;
	}
	@Override
	public Bookmark getSelected() {
		return null;
	}
	@Override
	public int getCount() {
		return 0;
	}
	@Override
	public void resetView() {
	}
	@Override
	public void setDepth(final int depth) {
	}
	@Override
	public boolean hasLinks(final Link link) {
		return false;
	}
	@Override
	public void setMode(final int mode) {
	}
	/**
	 * False tells callers that no page was advanced, as Navigator reports on its last page.
	 */
	@Override
	public boolean isActive() {
		return false;
	}
	@Override
	public void flush() {
	}
	@Override
	public void navigateFrom(final Link source, final Link destination, final boolean showInfo) {
	}
	/**
	 * Returns null rather than an empty list, so callers must check for null.
	 */
	@Override
	public List<Link> findLinks(final Link link) {
		return null;
	}
	/**
	 * Null matches Navigator's result when no form can be found, so callers take their not-found
	 * path.
	 */
	@Override
	public Bookmark insertTitled(final String resource, final int index, final int parentIndex, final boolean ignoreNavigation) {
		return null;
	}
	@Override
	public void updateTitled(final String resource, final int index, final int parentIndex, final boolean flush) {
	}
	@Override
	public boolean hasTitle(final String resource) {
		return false;
	}
	/**
	 * Null is Navigator's answer for a name that matches no form.
	 */
	@Override
	public HistoryEntry getResource(final String name) {
		return null;
	}
	@Override
	public void navigateToForm(final Bookmark target, final int formPage) {
	}
	@Override
	public void close() {
	}
	@Override
	public void updateLink(final boolean addToFilter, final Link source, final Link sink, final boolean ignorefilter) {
	}
	/**
	 * No actions exist here, so callers must handle null before enabling or binding.
	 */
	@Override
	public Action getOpenAction() {
		return null;
	}
	@Override
	public Action getCloseAction() {
		return null;
	}
	@Override
	public Action getZoomAction() {
		return null;
	}
	@Override
	public void zoomIn() {
	}
	@Override
	public void zoomOut() {
	}
	@Override
	public void fitWidth() {
	}
	@Override
	public boolean isFitted() {
		return false;
	}
	@Override
	public void printPage() {
	}
	@Override
	public void setPending(FocusGroup fg) {
	}
	@Override
	public boolean isReady() {
		return false;
	}
	@Override
	public void setAutoSave(boolean flag) {
	}
	@Override
	public void showAssistant(FormField field, int index) {
	}
	@Override
	public boolean canNavigateLink(Link link) {
		return false;
	}
	@Override
	public void setLinkFilter(Link query) {
	}
	@Override
	public void showMessage(String text, int index) {		
		
	}
	/**
	 * Always false, because no back or forward replay ever runs here.
	 */
	@Override
	public boolean isNavigating() {
		return false;
	}
}
