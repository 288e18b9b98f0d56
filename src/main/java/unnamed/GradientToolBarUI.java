/*
 * Paints a tool bar as a vertical gradient from a lightened to a darkened tool-bar background on a
 * copy of the graphics context, without calling BasicToolBarUI's own painting.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicToolBarUI;

public class GradientToolBarUI extends BasicToolBarUI {
  private static final Logger logger = Logger.getLogger(GradientToolBarUI.class.getName());

  private Color  base = UIManager.getColor("ToolBar.background");
  private Color  hi = base.brighter().brighter();
  private Color  lo = base.darker();

  @Override
  public void paint(final Graphics g, final JComponent c) {
    var d = c.getSize();
    var g2 = (Graphics2D) g.create();

    g2.setPaint(createGradientPaint(d, hi, lo));
    g2.fillRect(0,0,d.width, d.height);
    g2.dispose();
  }

  protected GradientPaint createGradientPaint(Dimension size, Color c1, Color c2) {
    // The end point lies at 1.5 times the height, so the bottom edge stays lighter than lo.
    return new GradientPaint(0,0,c1,0,(int)(1.5*size.height),c2);
  }
}
