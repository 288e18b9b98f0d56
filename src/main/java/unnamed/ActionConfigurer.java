/*
 * Fills a Swing Action's properties from localized text entries in the "Action" section, each
 * keyed by the action id plus a suffix such as ".label" or ".tooltip". configure reads the label
 * and splits off an '&' mnemonic marker. It derives defaults for the short name, command name,
 * tooltip and help text, parses an optional accelerator and loads up to four optional icons, then
 * stores everything with putValue. getLocalizedText does each lookup: it uses server texts in
 * server mode, and otherwise lets a Mac-specific entry override the generic one.
 */
package unnamed;

import com.jgoodies.util.Utilities;

import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class ActionConfigurer {

    private static final Logger logger = Logger.getLogger(ActionConfigurer.class.getName());

    private static final String ACTION_PREFIX = "Action";


    private ActionConfigurer() {
    }


    /**
     * Example: the label "Save &As..." gives mnemonic index 5, the name "Save As..." and the
     * mnemonic key 'A'. Without a tooltip entry it also gives the tooltip "Save As". A missing
     * label falls back to the action id itself.
     */
    public static void configure(Action action, String actionId) {
        String label = getLocalizedText(actionId + "." + "label", actionId);
        int mnemIndex = indexOfMnemonic(label);
        String name = stripMnemonic(label, mnemIndex);
        Integer mnemKey = getMnemonicKey(label, mnemIndex);
        Integer mnemIndex2 = new Integer(mnemIndex);
        String shortName = getLocalizedText(actionId + "." + "label.short", actionId);
        String commandName = getLocalizedText(actionId + "." + "label.command", actionId);
        String accelKey = getLocalizedText(actionId + '.' + "accelerator", null);
        KeyStroke accelerator = parseAccelerator(actionId, accelKey);
        String description = getLocalizedText(actionId + '.' + "tooltip", stripEllipsis(name));
        String longDescription = getLocalizedText(actionId + '.' + "helptext", name);
        String iconKey = getLocalizedText(actionId + '.' + "icon", null);
        // Each icon entry is optional; a missing key leaves that icon null without calling
        // loadIcon.
        ImageIcon icon = (null == iconKey) ? null : loadIcon(iconKey);
        iconKey = getLocalizedText(actionId + '.' + "icon.gray", null);
        ImageIcon iconGray = (null == iconKey) ? null : loadIcon(iconKey);
        iconKey = getLocalizedText(actionId + '.' + "icon.menu", null);
        ImageIcon iconMenu = (null == iconKey) ? null : loadIcon(iconKey);
        iconKey = getLocalizedText(actionId + '.' + "icon.big", null);
        ImageIcon iconBig = (null == iconKey) ? null : loadIcon(iconKey);

        action.putValue("actionId", actionId);
        action.putValue(Action.NAME, name);
        action.putValue("shortName", shortName);
        action.putValue("commandName", commandName);
        action.putValue("mnemonicIndex", mnemIndex2);
        action.putValue(Action.ACCELERATOR_KEY, accelerator);
        action.putValue(Action.SHORT_DESCRIPTION, description);
        action.putValue(Action.LONG_DESCRIPTION, longDescription);
        action.putValue(Action.SMALL_ICON, icon);
        action.putValue("smallGrayIcon", iconGray);
        action.putValue("smallMenuIcon", iconMenu);
        action.putValue("bigGenericIcon", iconBig);
        // MNEMONIC_KEY is set only when the label holds an '&', so a label without one leaves any
        // existing mnemonic untouched, while mnemonicIndex is still stored, as -1.
        if (mnemKey != null)
            action.putValue(Action.MNEMONIC_KEY, mnemKey);
    }


    private static int indexOfMnemonic(String text) {
        return text.indexOf('&');
    }


    private static String stripMnemonic(String text, int index) {
        // Removes only the first '&': for "&Open" the index is 0 and the result is "Open".
        return index == -1 ? text : text.substring(0, index) + text.substring(index + 1);
    }


    private static Integer getMnemonicKey(String text, int index) {
        // A '&' must be followed by a character, since a trailing '&' throws. The character is
        // converted to upper case so that its code matches the virtual key code.
        return index == -1 ? null : new Integer(Character.toUpperCase(text.charAt(index + 1)));
    }


    private static String stripEllipsis(String text) {
        final String ELLIPSIS = "...";
        if (text.endsWith(ELLIPSIS)) {
            return text.substring(0, text.length() - ELLIPSIS.length());
        }
        return text;
    }


    private static ImageIcon loadIcon(String iconName) {
        return Messages2.getIcon(iconName);
    }


    /**
     * Returns null both when there is no accelerator entry and when KeyStroke.getKeyStroke cannot
     * parse the text; only the second case is logged.
     */
    private static KeyStroke parseAccelerator(String actionId, String acceleratorText) {
        if (acceleratorText == null) {
            return null;
        }
        KeyStroke rval = KeyStroke.getKeyStroke(acceleratorText);
        if (null  == rval) {
            logger.warning("Action " + actionId + " has an invalid accelerator " + acceleratorText);
        }
        return rval;
    }


    /**
     * Starts from defaultValue, so a missing entry with a null default returns null. Outside
     * server mode on macOS, a key such as "open.label" is also tried as "open.label.mac", and that
     * entry wins when present.
     */
    public static String getLocalizedText(String key, String defaultValue) {
        String value  = defaultValue;
        String section = ACTION_PREFIX;
        if (AppConfig.isServerMode()) {
            if (Messages2.hasServerText(section, key)) {
                value = Messages2.getServerText(section, key);
            }
        } else {
            if (Messages2.hasText(section, key)) {
                value = Messages2.getText(section, key);
            }
            // a Mac-specific entry overrides the generic one
            if (Utilities.IS_OS_MAC) {
                key += ".mac";
                if (Messages2.hasText(section, key)) {
                    value = Messages2.getText(section, key);
                }
            }
        }
        return value;
    }

}
