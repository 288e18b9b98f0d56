package unnamed;

import javax.swing.JFrame;

/**
 * Window contract for switching between the start page and the main page, plus the frame
 * operations the module uses.
 */
public interface StartWindow extends com.beltavia.app.tool.AppView {

	void showStartPage();

	void setStartPageVisible(boolean b);

	void prepareMainMenu();

	void clearMainMenu();

	void buildStartPage();

	void showMainPage();
	
	boolean isMainPageVisible();

	void showStartView();

	void closeModule();

	void detachViews();

	void tryCloseModule();

	void minimize();

	void open();

	boolean isFrameMaximized();

	JFrame asFrame();

	void setTitle(String title);

	int getExtendedState();

	void setExtendedState(int state);

	void setVisible(boolean b);

	void requestFocus();

	/** Shows or hides the tool bar of the window. */
	void setStandardToolbarVisible(boolean visible);

	/** Puts the module's menu bar and tool bar on the window. */
	void defineMenuBarAndToolbars();

	/** Shows the window with its start page. */
	void showFrame();

}
