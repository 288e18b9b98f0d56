package unnamed;

/**
 * Split pane UI delegate whose colours follow the current theme.
 */
public interface SplitPaneUi {

	/** Reads the colours of the current theme again. */
	void refreshColors();
}
