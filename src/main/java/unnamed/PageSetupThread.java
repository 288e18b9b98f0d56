/*
 * Runs the page setup dialog on its own thread, showing a wait cursor on the active window
 * meanwhile.
 */
package unnamed;

import com.beltavia.app.tool.WaitCursorManager;

class PageSetupThread extends Thread {
	
	/**
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
        WaitCursorManager.showWaitCursorOnActiveWindow();
        PageFormatStore.showPageSetupDialog();
        WaitCursorManager.hideWaitCursorOnActiveWindow();
	}

}
