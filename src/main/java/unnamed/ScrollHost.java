package unnamed;

/**
 * A panel that hosts a scrolling view (such as the form page view) and shows a title for it.
 */
public interface ScrollHost {

	void setScrollable(boolean scrollable);

	void setTitle(String title);
}
