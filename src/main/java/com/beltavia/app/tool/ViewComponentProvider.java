/*
 * Supplies a Swing component and reports whether it is active.
 */
package com.beltavia.app.tool;

import javax.swing.JComponent;

public interface ViewComponentProvider {

    public JComponent getComponent();

    public boolean isActive();

}
