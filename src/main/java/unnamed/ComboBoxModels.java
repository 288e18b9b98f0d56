/*
 * Builds Swing combo box models for choosing a group and an asset type. Enum values are filtered
 * by Kursliste availability, by the import mode's allowed-type settings and, for types, by
 * TitelArtRules, and a translated show-all entry can be placed first. collectNames gathers feature
 * names for a chosen type or, failing that, for every type of a chosen group. Two predicates
 * classify a group's Kursliste mode. All methods are static and keep no state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Convenience factory to create specific combo box models
 * 
 * 
 */
class ComboBoxModels {
    private static final Logger log = Logger.getLogger(ComboBoxModels.class.getName());


    /**
     * Uses WH_MIXED as the mode and always includes the show-all entry.
     */
    public static ComboBoxModel<Object> createDefaultGroupModel() {
        return createGroupModelFiltered(true,ImportSource.WH_MIXED);
    }




    public static ComboBoxModel<Object>  createGroupModel(ImportSource mode) {
        return createGroupModelFiltered(true, mode);
    }


    /**
     * With showAll, the first item is a translated String rather than a TitelGroup, so a selection
     * from this model may be either type.
     */
    public static ComboBoxModel<Object>  createGroupModelFiltered(boolean showAll,ImportSource mode) {
        List<Object> list = new ArrayList<Object>();
        if (showAll) {
            list.add(Messages3.get("listItem.ShowAllTitelGruppen"));
        }
        List<TitelGroup> allowedGroups = null;
        List<TitelGroup> forbiddenGroups = null;
        // While allowedGroups stays null, the filter below lets every remaining group through.
        if (mode.isUseAllowedTypes()) {
            allowedGroups = AllowedTypes.getAllowedGroups();
        }


        for (TitelGroup group : TitelGroup.values()) {
            // Groups whose mode is NurKursliste are dropped while the context reports no
            // Kursliste as available.
            if ((group.getKurslisteMode() == KurslisteMode.NurKursliste)
                    && !AppContext.getInstance().isKurslisteAvailable()) {
                continue;
            }
            // In this mode the list holds at most UebrigeGuthaben, plus the show-all entry, and
            // only if the Kursliste check above kept it.
            if (mode.isOnlyUebrigeGuthaben()) {
                if (group != TitelGroup.UebrigeGuthaben) {
                    continue;
                }

            }
            // when allowed groups are configured, only those are offered
            if (((allowedGroups != null) && allowedGroups.contains(group))
                    || ((forbiddenGroups != null) && forbiddenGroups.contains(group))
                    || ((allowedGroups == null) && (forbiddenGroups == null))
                    || (((allowedGroups != null) && allowedGroups.contains(group)))) {
                list.add(group);
            }
        }

        return new DefaultComboBoxModel<Object>(list.toArray());
    }




    public static ComboBoxModel<Object>  createTitelArtModel(TitelGroup group) {
        return createTitelArtModelFiltered(group,true, ImportSource.WH_MIXED);
    }


    /**
     * Keeps only types whose getGroup equals the given group, after the allowed-type and
     * TitelArtRules checks.
     */
    public static ComboBoxModel<Object> createTitelArtModelFiltered(TitelGroup group, boolean showAll,ImportSource mode) {
        List<Object> list = new ArrayList<Object>();

        List<AssetType2> allowedTypes = null;
        if (mode.isUseAllowedTypes()) {

            allowedTypes = AllowedTypes.getAllowedTypes();
        }

        for (AssetType2 type : AssetType2.values()) {
            // restrict to the allowed types, if any are configured
            if ((allowedTypes != null) && !allowedTypes.contains(type)) {
                continue;
            }

            // check special rules
            if (!TitelArtRules.isAllowed(type)) {
                continue;
            }

            if (group == type.getGroup()) {
                list.add(type);
            }
        }

        // Example: if a single type matches, the list has one item and no show-all entry. With two
        // matches, the show-all text is inserted in front of them.
        if ((list.size() > 1) && showAll) {
            list.add(0, Messages3.get("listItem.ShowAllTitelArten"));
        }

        return new DefaultComboBoxModel<Object>(list.toArray());

    }


    /**
     * An AssetType2 in type takes precedence even when group is set. Otherwise a TitelGroup merges
     * the feature names of all its types, and duplicates collapse in the set. Anything else, such
     * as the show-all String, yields an empty set.
     */
    public static Set<String> collectNames(Object group, Object type) {
        Set<String> names = new HashSet<String>();
        if (type instanceof AssetType2) {
            AssetType2 titelArt = (AssetType2) type;
            if (titelArt.getFeatures() != null) {
                TitelFeature[] features = titelArt.getFeatures();
                for (TitelFeature feature : features) {
                    names.add(feature.getName());
                }
            }
        } else if (group instanceof TitelGroup) {
            for (AssetType2 av : AssetType2.values()) {
                if ((TitelGroup) group == av.getGroup()) {
                    if (av.getFeatures() != null) {
                        TitelFeature[] features = av.getFeatures();
                        for (TitelFeature feature : features) {
                            names.add(feature.getName());
                        }
                    }
                }
            }
        }

        return names;
    }


    /**
     * A MitOhneKursliste group satisfies both this predicate and includesWithoutKursliste.
     * NurKursliste satisfies only this one, and OhneKursliste only the other.
     */
    public static boolean includesKursliste(TitelGroup group) {
        return group.getKurslisteMode() == KurslisteMode.MitOhneKursliste || group.getKurslisteMode() == KurslisteMode.NurKursliste;
    }

    public static boolean includesWithoutKursliste(TitelGroup group) {
        return group.getKurslisteMode() == KurslisteMode.MitOhneKursliste 
               || group.getKurslisteMode() == KurslisteMode.OhneKursliste;
    }    
    




}
