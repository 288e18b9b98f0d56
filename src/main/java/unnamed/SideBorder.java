/*
 * Draws an etched pair of lines on chosen sides, picked by the bit mask sides: 1 left, 2 right, 4
 * top, 8 bottom. Each chosen side gets a 2-pixel inset and a shadow line next to a highlight line,
 * both colors taken from UIManager.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class SideBorder extends AbstractBorder {
  private static final Logger logger = Logger.getLogger(SideBorder.class.getName());

  private int     sides = 0;

    public SideBorder(final int sides) {
    this.sides = sides;
  }

  @Override
  public boolean isBorderOpaque() {
    return true;
  }

  @Override
  public Insets getBorderInsets(Component c) {
    var  top = 0;
    var  left = 0;
    var right = 0;
    var bottom = 0;
    // For sides 5 (top and left) the insets are top 2, left 2, bottom 0, right 0; other bits are
    // ignored.
    if( ( sides & 4) > 0 ) top = 2;
    if( ( sides & 1) > 0 ) left = 2;
    if( ( sides & 2) > 0 ) right = 2;
    if( ( sides & 8) > 0 ) bottom = 2;
    return new Insets(top, left, bottom, right);
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    var w = width;
    var h = height;

    var g2 = (Graphics2D) g.create();
    // Drawing happens in border-local coordinates on a copy, which is disposed at the end.
    g2.translate(x,y);
    if( ( sides & 4 ) > 0 ) {
      g2.setColor(UIManager.getColor("controlShadow"));
      g2.drawLine(0,0,w,0);
      g2.setPaint(UIManager.getColor("controlLtHighlight"));
      g2.drawLine(0,1,w,1);
    }
    if( ( sides & 1 ) > 0 ) {
      g2.setColor(UIManager.getColor("controlShadow"));
      g2.drawLine(0,1,0,h-1);
      g2.setPaint(UIManager.getColor("controlLtHighlight"));
      g2.drawLine(1,1,1,h-1);
    }
    // On the bottom and right the shadow line is the inner one and the highlight the outer, the
    // reverse of top and left.
    if( ( sides & 8 ) > 0 ) {
      g2.setColor(UIManager.getColor("controlShadow"));
      g2.drawLine(0,h-2,w,h-2);
      g2.setPaint(UIManager.getColor("controlLtHighlight"));
      g2.drawLine(0,h-1,w,h-1);
    }
    if( ( sides & 2 ) > 0 ) {
      g2.setColor(UIManager.getColor("controlShadow"));
      g2.drawLine(w-2,0,w-2,h);
      g2.setPaint(UIManager.getColor("controlLtHighlight"));
      g2.drawLine(w-1,0,w-1,h);
    }
    g2.translate(-x,-y);
    g2.dispose();
  }
}
