/*
 * Decides whether an asset type may be offered in the type lists built by ComboBoxModels. Only the
 * canton check below rejects anything.
 */
package unnamed;

import java.util.logging.Logger;

public class TitelArtRules {
    private static final Logger log  = Logger.getLogger(TitelArtRules.class.getName());

    public static boolean isAllowed(AssetType2 titelArt) {
        // lottery winnings are not offered for canton NW
        if (titelArt.equals(AssetType2.Lotteriegewinn) && (AppContext.getInstance().getCanton() == Canton.NW)) {
            return false;
        }

        return true;

    }
}
