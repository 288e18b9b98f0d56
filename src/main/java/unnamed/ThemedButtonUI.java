/*
 * A button UI for ThemedButton. Each paint sets the foreground from the owner's rollover or normal
 * colour and offsets everything by one pixel while the button is pressed and armed. The text is
 * drawn with the owner's rendering hints and underlined in the foreground colour on rollover or
 * press. A gray dashed focus rectangle is drawn around the content area unless the button's direct
 * parent is a JToolBar.
 */
package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

class ThemedButtonUI extends BasicButtonUI {
   final ThemedButton owner;

   ThemedButtonUI(ThemedButton owner) {
      this.owner = owner;
   }

   @Override
   public void paint(Graphics g, JComponent c) {
      // Setting text colour based on rollover state
      if (owner.getModel().isRollover()) {
         // The foreground is set before super.paint, so paintText's underline, which reads
         // b.getForeground(), uses the same colour as the text.
         c.setForeground(owner.getRolloverForeground());
      } else {
         c.setForeground(owner.getNormalForeground());
      }
      // Shift content by one pixel while pressed
      if (owner.getModel().isPressed() && owner.getModel().isArmed()) {
         // The translation is applied to g itself before super.paint, so everything super.paint
         // draws is shifted.
         g.translate(1, 1);
      }
      super.paint(g, c);
   }

   /*
    * Paints the text with the button's rendering hints and underlines it on rollover or press
    */
   @Override
   protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
      // The hints go on a copy so they do not stay on the caller's Graphics; the underline below
      // draws on the original g.
      Graphics g2 = g.create();

      TextRendering.applyHints(owner.getFontSize(), owner.getStyle(), g2);
      super.paintText(g2, b, textRect, text);
      g2.dispose();
      ButtonModel model = owner.getModel();
      if (model.isRollover() || model.isPressed() && model.isArmed()) {
         // Custom underscore
         FontMetrics metrics = g.getFontMetrics();
         g.setColor(b.getForeground());
         // A one-pixel line sits one row below the baseline, across the text width. For example,
         // textRect.y 4 and ascent 12 put it at row 17.
         g.fillRect(textRect.x, textRect.y + metrics.getAscent() + 1, textRect.width, 1);
      }
   }

   @Override
   protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
      // Only a direct JToolBar parent suppresses the focus rectangle; deeper nesting still draws
      // it.
      if(b.getParent() instanceof JToolBar) {
         return;
      }
      g.setColor(Color.GRAY);
      Insets i = b.getInsets();
      BasicGraphicsUtils.drawDashedRect(g, i.left, i.top, b.getWidth() - i.left - i.right, b.getHeight() - i.top - i.bottom);
   }
}
