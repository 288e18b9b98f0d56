package unnamed;

import com.jgoodies.forms.factories.Borders;

import java.awt.Cursor;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A button to add or delete a form entry, with a plus or minus icon.
 */
public class AddDeleteEntryButton extends AbstractButton
{
   /** Class logger */
   private static final Logger logger = Logger.getLogger (
      AddDeleteEntryButton.class.getName ());

   /** The add icon to use for enabled plus buttons. */
   private static final ImageIcon addEntryPlusIcon =
      IconLoader.getImageIcon ("dir.addEntryPlus.icon");

   /** The add icon to use for enabled and rollover plus buttons. */
   private static final ImageIcon addEntryPlusRolloverIcon =
      IconLoader.getImageIcon ("dir.addEntryPlusRollover.icon");

   /** The delete icon to use for enabled minus buttons. */
   private static final ImageIcon deleteEntryMinusIcon =
      IconLoader.getImageIcon ("dir.deleteEntryMinus.icon");

   /** The delete icon to use for enabled and rollover minus buttons. */
   private static final ImageIcon deleteEntryMinusRolloverIcon =
      IconLoader.getImageIcon ("dir.deleteEntryMinusRollover.icon");

   /** Text for the button to add a form. */
   static final String addFormText = Messages2.getString ("Framework",
         "FormsTree.AddForm.text");

   /** Text for the button to delete a form. */
   static final String deleteFormText = Messages2.getString ("Framework",
         "FormsTree.DeleteForm.text");

   /** Tooltip text for the button to add a tab entry. */
   static final String addTabEntryText = Messages2.getString ("Framework",
         "FormsTree.AddTabEntry.text");

   /** Tooltip text for the button to delete a tab entry. */
   static final String deleteTabEntryText = Messages2.getString ("Framework",
         "FormsTree.DeleteTabEntry.text");

   /** The icon size in pixels. */
   private static final Dimension iconSize = new Dimension (24, 24);

   /** The button kind (1 = add, 2 = delete). */
   private int kind = 0;

   /** The node associated with the button. */
   private Bookmark node = null;

   /** The tab entry associated with the button. */
   private TabEntry tabEntry = null;

   /**
    * Constructs button with no kind.
    */
   public AddDeleteEntryButton ()
   {
      // Kind stays 0 here, so no icon, text or tooltip is set until setKind is called.
      setModel (new DefaultButtonModel ());
      setUI (new AddDeleteEntryButtonUI (this));

      setOpaque (false);
      setContentAreaFilled (false);
      setBorderPainted (true);
      setFocusPainted (false);
      setRolloverEnabled (true);
      setBorder (Borders.EMPTY_BORDER);
      setCursor (Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
   }

   /**
    * Constructs a button of the given kind.
    * @param kind the button kind
    */
   public AddDeleteEntryButton (int kind)
   {
      // Plain mode with no tab entry name.
      this (kind, false, null);
   }

   /**
    * Constructor that allows to set tab mode.
    * @param kind the button kind
    * @param tab tab mode if <code>true</code>
    * @param tabEntryName the tab entry name or null
    */
   public AddDeleteEntryButton (int kind, boolean tab, String tabEntryName)
   {
      this ();
      // setKind sets text and tooltip for the kind; tab mode then clears the text so only the icon
      // shows, and it replaces the tooltip.
      setKind (kind, tab);

      if (tab) {
         setText (null);

         switch (kind) {
            case 1:
               // The entry name fills the message pattern; a null name is formatted as the text
               // "null".
               setToolTipText (MessageFormat.format (addTabEntryText,
                  tabEntryName));
               break;

            case 2:
               setToolTipText (MessageFormat.format (deleteTabEntryText,
                  tabEntryName));
               break;

            // For other kinds the tooltip set by setKind stays.
            default:
               // Nothing.
               break;
         }
      }
   }

   /**
    * Returns the kind of the button
    * @return the kind of the button
    */
   public int getKind ()
   {
      return kind;
   }

   /**
    * Set the button kind.
    * @param kind the kind to set
    * @param tabMode mode if <code>true</code>
    */
   public void setKind (int kind, boolean tabMode)
   {
      this.kind = kind;

      // Kind 1 is add and 2 is delete; any other value keeps the previous icons and text.
      switch (this.kind) {
         case 1:
            setIcon (addIcon (tabMode));
            setRolloverIcon (rolloverAddIcon (tabMode));
            setText (addFormText);
            break;

         case 2:
            setIcon (deleteIcon (tabMode));
            setRolloverIcon (rolloverDeleteIcon (tabMode));
            setText (deleteFormText);
            break;

         default:
            // Nothing.
            break;
      }

      // The tooltip always copies the current text, so it is null when no text has been set.
      setToolTipText (getText ());
   }

   /**
    * Returns the <code>Add Icon</code> for this button.
    * @param tabMode mode if <code>true</code>
    * @return the <code>Add Icon</code> for this button
    */
   private Icon addIcon (boolean tabMode)
   {
      // Image icons take precedence over tab mode, and every button shares the same static
      // instances.
      if (AppConfig.getInstance ().useImageIcons ()) {
         return addEntryPlusIcon;
      }

      if (tabMode) {
         ColorStateIcon i = IconRegistry.getInstance ()
            .getIcon (IconId.ICON_TAB_ADD_DIRECTORY_ENTRY);
         // Tab mode add icons are sized to 24 by 24 pixels.
         i.setIconSize (iconSize);
         i.setColor (ColorPalette.getInstance ().getColor (
            ColorName.riagGreen, ColorShade.Base));
         return i;
      }
      else {
         // The cast needs a ColorStateIcon for this id. Normal icons use the Base shade and rollover
         // icons the Plus20 shade.
         ColorStateIcon i = IconRegistry.getInstance ().getIcon (IconId.ICON_ADD_DIRECTORY_ENTRY);
         i.setColor (ColorPalette.getInstance ().getColor (
            ColorName.riagGreen, ColorShade.Base));
         return i;
      }
   }

   /**
    * Returns the <code>Add Rollover Icon</code> for this button.
    * @param tabMode mode if <code>true</code>
    * @return the <code>Add Rollover Icon</code> for this button
    */
   private Icon rolloverAddIcon (boolean tabMode)
   {
      if (AppConfig.getInstance ().useImageIcons ()) {
         return addEntryPlusRolloverIcon;
      }

      if (tabMode) {
         ColorStateIcon i = IconRegistry.getInstance ()
            .getIcon (IconId.ICON_TAB_ADD_DIRECTORY_ENTRY);
         i.setIconSize (iconSize);
         i.setColor (ColorPalette.getInstance ().getColor (
            ColorName.riagGreen, ColorShade.Plus20));
         return i;
      }
      else {
         ColorStateIcon i = IconRegistry.getInstance ().getIcon (IconId.ICON_ADD_DIRECTORY_ENTRY);
         i.setColor (ColorPalette.getInstance ().getColor (
            ColorName.riagGreen, ColorShade.Plus20));
         return i;
      }
   }

   /**
    * Returns the <code>Delete Icon</code> for this button.
    * @param tabMode mode if <code>true</code>
    * @return the <code>Delete Icon</code> for this button
    */
   private Icon deleteIcon (boolean tabMode)
   {
      if (AppConfig.getInstance ().useImageIcons ()) {
         return deleteEntryMinusIcon;
      }

      if (tabMode) {
         ColorStateIcon i = IconRegistry.getInstance ()
            .getIcon (IconId.ICON_TAB_DELETE_DIRECTORY_ENTRY);
         i.setColor (ColorPalette.getInstance ().getColor (
            ColorName.modRed, ColorShade.Base));
         return i;
      }
      else {
         // Delete icons use modRed, with Base for the normal icon and Plus20 for rollover.
         ColorStateIcon i = IconRegistry.getInstance ().getIcon (IconId.ICON_DELETE_DIRECTORY_ENTRY);
         i.setColor (ColorPalette.getInstance ().getColor (
            ColorName.modRed, ColorShade.Base));
         return i;
      }
   }

   /**
    * Returns the <code>Delete Rollover Icon</code> for this button.
    * @param tabMode mode if <code>true</code>
    * @return the <code>Delete Rollover Icon</code> for this button
    */
   private Icon rolloverDeleteIcon (boolean tabMode)
   {
      if (AppConfig.getInstance ().useImageIcons ()) {
         return deleteEntryMinusRolloverIcon;
      }

      if (tabMode) {
         ColorStateIcon i = IconRegistry.getInstance ()
            .getIcon (IconId.ICON_TAB_DELETE_DIRECTORY_ENTRY);
         i.setColor (ColorPalette.getInstance ().getColor (
            ColorName.modRed, ColorShade.Plus20));
         return i;
      }
      else {
         ColorStateIcon i = IconRegistry.getInstance ().getIcon (IconId.ICON_DELETE_DIRECTORY_ENTRY);
         i.setColor (ColorPalette.getInstance ().getColor (
            ColorName.modRed, ColorShade.Plus20));
         return i;
      }
   }

   /**
    * @return the node
    */
   public Bookmark getNode ()
   {
      return node;
   }

   /**
    * @param node the node to set
    */
   public void setNode (Bookmark node)
   {
      this.node = node;
   }

   /**
    * @return the tabEntry
    */
   public TabEntry getTabEntry ()
   {
      return tabEntry;
   }

   /**
    * @param tabEntry the tabEntry to set
    */
   public void setTabEntry (TabEntry tabEntry)
   {
      this.tabEntry = tabEntry;
   }

   /** {@inheritDoc} */
   @Override
   public final void updateUI ()
   {
      // nop
   }
}
