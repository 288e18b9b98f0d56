/*
 * A label that paints only its icon and is sized exactly to that icon, while its text
 * ("Information") serves as the tooltip text. The constructor fixes the size from the icon and
 * attaches a TooltipController. computeIconBounds places the icon inside the insets, and paint
 * draws it there. The controller uses that same rectangle as the hover area, so the tooltip
 * appears only over the icon itself, not the whole label.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JToolTip;

public class InfoIconLabel extends JLabel {
    private static final Logger LOGGER = Logger.getLogger(InfoIconLabel.class.getName());

    private static final ImageIcon infoIcon = IconLoader.getImageIcon("DrTaxInfoBox.icon");

    private Dimension fixedSize;

    private int paddingLeft=0;
    private int paddingTop=0;
    private int paddingRight=0;
    private int paddingBottom=0;

    public InfoIconLabel() {
        super("Information", infoIcon, LEFT);
        // The size is read from the icon once, at construction. Preferred, minimum and maximum
        // size all return this same Dimension, so layouts can neither stretch nor shrink the
        // label.
        fixedSize = new Dimension(getIcon().getIconWidth(), getIcon().getIconHeight());

        // The controller registers itself as a mouse listener on this label, so no reference to it
        // is kept here.
        new TooltipController(this);
    }

    @Override
    public Dimension getPreferredSize() {
        return fixedSize;
    }

    @Override
    public Dimension getMaximumSize() {
        return fixedSize;
    }

    @Override
    public Dimension getMinimumSize() {
        return fixedSize;
    }

    @Override
    public JToolTip createToolTip() {
        return super.createToolTip();
    }

    /**
     * The icon is always centred vertically, and horizontally it follows the alignment; any other
     * alignment value falls to the centred case. Example: insets 2 on every side, label 30x20,
     * icon 16x16, CENTER gives x = 2 + (26 - 16) / 2 = 7 and y = 2 + (16 - 16) / 2 = 2.
     */
    final Rectangle computeIconBounds() {
        Insets i = getInsets(null);

        int iconX = 0;
        iconX = i.left;
        int iconY = i.top;
        int iconWidth = getWidth() - (i.left + i.right);
        int iconHeight = getHeight() - (i.top + i.bottom);
        final int iconW = getIcon().getIconWidth();
        final int iconH = getIcon().getIconHeight();
        Rectangle r = null;
        switch (getHorizontalAlignment()) {
            case LEFT:
            case LEADING:
                r = new Rectangle(iconX, iconY + (iconHeight - iconH) / 2, iconW, iconH);
                break;
            case RIGHT:
            case TRAILING:
                r = new Rectangle(iconX + (iconWidth - iconW), iconY + (iconHeight - iconH) / 2, iconW, iconH);
                break;
            default:
            case CENTER:
                r = new Rectangle(iconX + (iconWidth - iconW) / 2, iconY + (iconHeight - iconH) / 2, iconW, iconH);
                break;
        }
        return r;
    }

    @Override
    public void paint(Graphics g) {
        Icon icon = getIcon();
        if (icon == null) {
            return;
        }
        final Rectangle iconR = computeIconBounds();
        icon.paintIcon(this, g, iconR.x, iconR.y);
    }

}
