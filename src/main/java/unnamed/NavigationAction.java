/*
 * Swing action that holds a command name. When triggered, it calls canCloseEditor on the main
 * module and then the Navigator method matching that name. A name with no match does only the
 * first step.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NavigationAction extends AbstractAction
{
	private final String actionName;
    final Navigator navigator;

	NavigationAction(final Navigator navigator, final String actionName) {
        super();
        this.navigator = navigator;
        this.actionName = actionName;
    }    
	
	@Override
	public void actionPerformed(final ActionEvent evt)
	{		
		this.navigator.getMainModule6().canCloseEditor();
		
		if (this.actionName.equals("navigateBack"))
            this.navigator.goBack();
        else if (this.actionName.equals("navigateForward"))
            this.navigator.goForward();
        else if (this.actionName.equals("navigateHome") || this.actionName.equals("navigateZurSTE"))
            this.navigator.goHome();
        else if (this.actionName.equals("navigatePrevPage")) {
            // The previous-page and next-page commands go through flush and isActive. These step
            // the page, or pass the step to an open form or directory dialog.
            this.navigator.flush();
        } else if (this.actionName.equals("navigateNextPage")) {
            this.navigator.isActive();
        } else if (this.actionName.equals("navigateFirstPage")) {
            this.navigator.setMode(0);
        } else if (this.actionName.equals("navigateLastPage")) {
            this.navigator.setMode(this.navigator.getContext().getPageNumbers().getPageCount());
        }
		        
		
	}
	
}
