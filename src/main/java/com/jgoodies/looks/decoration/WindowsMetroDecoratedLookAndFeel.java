package com.jgoodies.looks.decoration;

import com.jgoodies.looks.windows.WindowsLookAndFeel;

import javax.swing.UIDefaults;

/**
 * A facade subclass of JGoodies Windows look&feel that installs the 
 * {@link MetroRootPaneUI Metro style root pane UI}.
 *
 * @see MetroRootPaneUI
 */
public final class WindowsMetroDecoratedLookAndFeel extends WindowsLookAndFeel {

	private static final long serialVersionUID = 2204016160475494190L;
	
	/**
     * Returns a short description of this look and feel.
     *
     * @return a short LookAndFeel description
     * @see    javax.swing.LookAndFeel#getDescription
     */
    public String getDescription() {
        return "The JGoodies Windows look & leel with Metro window decoration";
    }


    /**
     * Returns a name of this look and feel, "Windows - Metro Decoration".
     *
     * @return a short LookAndFeel name
     * @see    javax.swing.LookAndFeel#getName
     */
    public String getName() {
        return "Windows - Metro Decoration";
    }
    
    
    /**
     * Returns {@code true} to indicate that this Look&Feel supports
     * window decorations.
     *
     * @see javax.swing.JFrame#setDefaultLookAndFeelDecorated(boolean)
     * @see javax.swing.JDialog#setDefaultLookAndFeelDecorated(boolean)
     */
    public boolean getSupportsWindowDecorations() {
        // Without true, JFrame and JDialog ignore setDefaultLookAndFeelDecorated and keep native
        // frames.
        return true;
    }
    
    // Installs the Metro root pane UI.
    protected void initClassDefaults(UIDefaults table) {
        super.initClassDefaults(table);
        // Must follow the super call, which fills the table with the Windows defaults; placed
        // earlier, this entry would be overwritten. The value is a class name, which UIDefaults
        // resolves to the UI class when a root pane asks for its UI.
        table.put("RootPaneUI", MetroRootPaneUI.class.getName());
    }
    
}
