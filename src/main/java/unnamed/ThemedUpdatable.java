/*
 * A UIUpdatable that also returns a SplitPaneUi, whose colors get refreshed.
 */
package unnamed;

public interface ThemedUpdatable extends UIUpdatable {

	SplitPaneUi getThemeHandler();
	
}
