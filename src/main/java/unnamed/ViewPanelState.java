package unnamed;

/**
 * A page state whose views (form tree, form view) can be taken off the page, so that they can
 * be shown elsewhere.
 */
public interface ViewPanelState extends PanelState {

	void detachViews();
}
