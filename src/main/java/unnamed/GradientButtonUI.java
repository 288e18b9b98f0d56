/*
 * Paints a button with a vertical gradient from a lightened to a darkened tool-bar background,
 * lets BasicButtonUI draw text and icon on top, then adds raised edges on rollover and sunken
 * edges when selected or pressed.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

public class GradientButtonUI extends BasicButtonUI {
  private static final Logger logger = Logger.getLogger(GradientButtonUI.class.getName());

  /**
   * Read once per UI instance: hi is two steps brighter, lo one step darker.
   */
  private Color base = UIManager.getColor("ToolBar.background");
  private Color  hi = base.brighter().brighter();
  private Color  lo = base.darker();

  @Override
  public void paint(final Graphics g, final JComponent c) {
    var b = (AbstractButton) c;
    var m = b.getModel();
    var d = c.getSize();
    // The gradient is drawn on a copy, so the paint setting does not leak into super.paint.
    var g2 = (Graphics2D) g.create();

    g2.setPaint(createGradientPaint(d, hi, lo));
    g2.fillRect(0,0,d.width, d.height);
    g2.dispose();

    super.paint(g,c);

    if (m.isRollover()) {
      g.setColor(Color.WHITE);
      g.drawLine(0,0,0,d.height-1);
      g.setColor(lo);
      g.drawLine(d.width-1,0,d.width-1,d.height-1);
      g.drawLine(0,d.height-1,d.width-1,d.height-1);
    }

    if (m.isSelected() || m.isPressed()) {
      g.setColor(lo);
      g.drawLine(0,0,d.width-1,0);
      g.drawLine(0,0,0,d.height-2);
      g.setColor(Color.WHITE);
      g.drawLine(d.width-1,0,d.width-1, d.height-1);
      g.drawLine(0,d.height-1,d.width-1,d.height-1);
    }
  }

  protected GradientPaint createGradientPaint(Dimension size, Color c1, Color c2) {
    // The gradient ends at 1.5 times the height: a 20-pixel button ends at y=30, so its bottom
    // never gets the full lo color.
    return new GradientPaint(0,0,c1,0,(int)(1.5* size.height),c2);
  }
}
