package unnamed;

import com.jgoodies.forms.factories.Borders;

import java.awt.Cursor;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * A button with "Add more forms" text and an "add icon".
 */
public class AddMoreFormsButton extends AbstractButton
{
   /** Class logger */
   private static final Logger logger = Logger.getLogger (
      AddMoreFormsButton.class.getName ());

   /** Text for the button. */
   static final String addMoreFormsText = Messages2.getString ("Framework",
         "FormsTree.AddMoreForms.text");

   /** The tooltip for the button. */
   static final String addMoreFormsTooltip = addMoreFormsText;

   /**
    * Constructs the button.
    */
   public AddMoreFormsButton ()
   {
      setModel (new DefaultButtonModel ());
      // The custom UI paints gray text, underlines it on rollover and shifts it while pressed.
      setUI (new AddMoreFormsButtonUI (this));

      setOpaque (false);
      setContentAreaFilled (false);
      setBorderPainted (true);
      setFocusPainted (false);
      setRolloverEnabled (true);
      // LEADING puts icon and text at the start edge, which follows the component orientation.
      setHorizontalAlignment (SwingConstants.LEADING);

      setIcon (createAddIcon ());
      setRolloverIcon (createRolloverAddIcon ());
      setText (addMoreFormsText);
      // The tooltip repeats the button text.
      setToolTipText (addMoreFormsTooltip);

      setBorder (Borders.EMPTY_BORDER);
      setCursor (Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
   }

   /**
    * Returns the icon for this button.
    * @return the icon for this button
    */
   private Icon createAddIcon ()
   {
      // The cast needs the icon manager to return a ColorStateIcon for this id. The normal icon uses
      // the Base shade and the rollover icon the Plus20 shade.
      ColorStateIcon i = IconRegistry.getInstance ().getIcon (IconId.ICON_ADD_DIRECTORY_ENTRY);
      i.setColor (ColorPalette.getInstance ().getColor (ColorName.riagGreen, ColorShade.Base));
      return i;
   }

   /**
    * Returns the rollover icon for this button.
    * @return the rollover icon for this button
    */
   private Icon createRolloverAddIcon ()
   {
      ColorStateIcon i = IconRegistry.getInstance ().getIcon (IconId.ICON_ADD_DIRECTORY_ENTRY);
      i.setColor (ColorPalette.getInstance ().getColor (ColorName.riagGreen, ColorShade.Plus20));
      return i;
   }

   /** {@inheritDoc} */
   @Override
   public final void updateUI ()
   {
      // nop
   }
}
