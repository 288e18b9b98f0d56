/*
 * A label UI for TableCellLabel that keeps the basic layout but chooses which text gets painted.
 */
package unnamed;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

class TableCellLabelUI extends BasicLabelUI {
   final TableCellLabel owner;

   TableCellLabelUI(TableCellLabel owner) {
      this.owner = owner;
   }

   @Override
   protected String layoutCL(JLabel lbl, FontMetrics fontMetrics, String text, Icon icon, Rectangle viewR, Rectangle iconR, Rectangle textR) {
      String clippedText = super.layoutCL(lbl, fontMetrics, text, icon, viewR, iconR, textR);
      // With the owner's border disabled, the full text is returned instead of the clipped one,
      // while the icon and text rectangles keep the layout from super.
      return owner.isBorderEnabled() ? clippedText : text;
   }
}
