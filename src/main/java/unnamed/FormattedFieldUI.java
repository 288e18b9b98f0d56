/*
 * A basic formatted text field UI that only keeps a reference to its owner.
 */
package unnamed;

import javax.swing.plaf.basic.BasicFormattedTextFieldUI;

class FormattedFieldUI extends BasicFormattedTextFieldUI {
   final FormattedFieldOwner owner;

   public FormattedFieldUI(FormattedFieldOwner owner) {
      this.owner = owner;
   }
}
