/*
 * Combo box whose reported width never falls below its preferred width, except while it lays out
 * its own children. doLayout sets inLayout around the inherited layout so getSize gives the real
 * size there. At all other times getSize widens the width to getPreferredSize().width.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JComboBox;

class NoShrinkComboBox extends JComboBox
{
    public NoShrinkComboBox(ContextHelpEditor contextHelp)
    {
        super();
        this.editor = contextHelp;
    }

    private boolean inLayout = false;
    final ContextHelpEditor editor;

    @Override
    public void doLayout()
    {
        try
        {
            inLayout = true;
            super.doLayout();
        }
        finally
        {
            inLayout = false;
        }
    }

    @Override
    public Dimension getSize()
    {
        Dimension size = super.getSize();
        if (!inLayout)
        {
            size.width = Math.max(size.width, getPreferredSize().width);
        }
        return size;
    }
}
