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

/**
 * Button UI for the "Add more forms" button that underlines the text
 * on rollover and while pressed.
 */
class AddMoreFormsButtonUI extends BasicButtonUI
{
   /** The button that uses this button UI. */
   final AddMoreFormsButton button;

   /**
    * Constructs the UI for the given button.
    * @param button the button using this UI
    */
   AddMoreFormsButtonUI (AddMoreFormsButton button)
   {
      this.button = button;
   }

   /** {@inheritDoc} */
   @Override
   public void paint (Graphics g, JComponent c)
   {
      // The foreground is forced to gray on every paint, overriding any color set on the button.
      c.setForeground (Color.GRAY);

      // Pressed and armed means the mouse is still over the button; the whole content, icon
      // included, is drawn one pixel down and right.
      if (button.getModel ().isPressed () && button.getModel ().isArmed ()) {
         // Shift text for clicked buttons.
         g.translate (1, 1);
      }
      super.paint (g, c);
   }

   /** {@inheritDoc} */
   @Override
   protected void paintText (Graphics g, AbstractButton b, Rectangle textRect,
         String text)
   {
      super.paintText (g, b, textRect, text);

      ButtonModel model = button.getModel ();

      if (model.isRollover () ||
         (model.isPressed () && model.isArmed ())) {

         FontMetrics fm = g.getFontMetrics ();
         g.setColor (b.getForeground ());

         // A one pixel line just below the baseline, e.g. y = 4 + 12 + 1 = 17 for a text top of 4
         // and an ascent of 12.
         g.fillRect (textRect.x, textRect.y + fm.getAscent () + 1,
            textRect.width, 1);
      }

   }

   /** {@inheritDoc} */
   @Override
   protected void paintFocus (Graphics g, AbstractButton b, Rectangle viewRect,
         Rectangle textRect, Rectangle iconRect)
   {
      if (b.getParent () instanceof JToolBar) {
         // Do not paint dashed box in tool bars.
         return;
      }

      g.setColor (Color.GRAY);
      Insets i = b.getInsets ();
      // The dashed rectangle is drawn inside the border insets.
      BasicGraphicsUtils.drawDashedRect (g, i.left, i.top,
         b.getWidth () - i.left - i.right, b.getHeight () - i.top - i.bottom);
   }
}
