package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * The type Tab label renderer.
 */
public class TabLabelRenderer {

    /**
     * The label colour and font are shared by every tab label. The font is read once, when the
     * class loads, from a new JLabel under the current look and feel.
     */
    public static final Color tabLabelColor = new Color(0, 51, 153);
    public static final Font tabLabelFont = new JLabel().getFont();

    /**
     * Walks up the parent chain and returns the nearest JViewport. The loop stops before the
     * topmost ancestor, so the root container itself is never returned. Returns null for a null
     * component or when no viewport is found.
     */
    public static JViewport findViewport(Component component) {
        if (component != null) {
            Container parent = component.getParent();
            while (parent != null && parent.getParent() != null) {
                if (parent instanceof JViewport) {
                    return (JViewport) parent;
                } else {
                    parent = parent.getParent();
                }
            }
        }
        return null;
    }

    /**
     * Same walk as findViewport, but looks for the nearest JScrollPane. The root ancestor is never
     * tested, and the result is null when nothing matches.
     */
    public static JScrollPane findScrollPane(Component component) {
        if (component != null) {
            Container parent = component.getParent();
            while (parent != null && parent.getParent() != null) {
                if (parent instanceof JScrollPane) {
                    return (JScrollPane) parent;
                } else {
                    parent = parent.getParent();
                }
            }
        }
        return null;
    }

    /**
     * Paint tab label.
     *
     * @param tabOrderItem                the tab order item
     * @param graphics                    the graphics
     * @param tabLabelBounds              the tab label bounds
     * @param tabLabelStyle the tab label style
     */
    public static void paintTabLabel(
            TabOrderItem tabOrderItem,
            Graphics graphics,
            Rectangle tabLabelBounds,
            TabLabelStyle tabLabelStyle) {

        // A tab order of -1 means the item has no order, so nothing is painted.
        if (tabOrderItem.getTabOrder() != -1) {
            // Works on a copy so the hints, translate and scale below do not leak to the caller.
            // The copy is disposed at the end.
            Graphics2D graphics2D = (Graphics2D) graphics.create();
            graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            graphics2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);

            // Compact styles show only the number. For order 3, Regular gives "Tab: 3" and
            // DoubleTabOrder gives "Tab: 3(4)".
            String tabOrderLabelText = (isCompactStyle(tabLabelStyle) ? "" : "Tab: ") + tabOrderItem.getTabOrder();

            if (tabLabelStyle == TabLabelStyle.DoubleTabOrder) {
                tabOrderLabelText += "(" + (tabOrderItem.getTabOrder() + 1) + ")";
            }

            graphics2D.setColor(tabLabelColor);
            TextLayout layout = new TextLayout(tabOrderLabelText, tabLabelFont, graphics2D.getFontRenderContext());
            double tabOrderLabelTextWidth = layout.getAdvance();
            double tabOrderLabelTextHeight = layout.getDescent() + layout.getAscent();

            double hs = tabLabelBounds.width / tabOrderLabelTextWidth;
            double vs = tabLabelBounds.height / tabOrderLabelTextHeight;
            // The scale is capped at 1.0, so text only ever shrinks. For example, bounds 10 px
            // high with text 20 px high give a scale of 0.5. It is applied to both x and y (see
            // the scale call below), so a narrow width can lower it too.
            double scale = Math.min(1.0, Math.min(hs, vs));

            // Regular style right-aligns the text with a 4 px margin, using the scaled width.
            double locationX = tabLabelBounds.width - tabOrderLabelTextWidth * scale - 4;
            double locationY = (tabLabelBounds.height - tabOrderLabelTextHeight * scale) / 2;

            if (tabLabelStyle == TabLabelStyle.Compact) {
                // Compact and RadioButton centre the text in a fixed 20 px span from the left
                // edge, whatever the bounds width.
                locationX = (20 - tabOrderLabelTextWidth * scale) / 2;
            } else if (tabLabelStyle == TabLabelStyle.RadioButton) {
                locationX = (20 - tabOrderLabelTextWidth * scale) / 2;
            } else if (tabLabelStyle == TabLabelStyle.Checkbox) {
                // Checkbox centres the text in a fixed 14 px span.
                locationX = (14 - tabOrderLabelTextWidth * scale) / 2;
            } else if (tabLabelStyle == TabLabelStyle.Compaund || tabLabelStyle == TabLabelStyle.DoubleTabOrder) {
                locationX = (tabLabelBounds.width - tabOrderLabelTextWidth * scale) / 2;
            }

            // Translate first so the scale is applied about the label's top-left corner.
            // TextLayout.draw takes a baseline, hence the ascent as y.
            graphics2D.translate(locationX, locationY);
            graphics2D.scale(scale, scale);
            layout.draw(graphics2D, 0, layout.getAscent());
            graphics2D.dispose();
        }
    }

    /**
     * The styles listed here drop the "Tab: " prefix.
     */
    private static boolean isCompactStyle(TabLabelStyle tabLabelStyle) {
        switch (tabLabelStyle) {
            case Compact:
            case RadioButton:
            case Checkbox:
                return true;
            default:
                return false;
        }
    }

}
