package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Registry of Swiss cantons with their abbreviations and names.
 * Provides bidirectional lookup between canton codes and names.
 */
public class CantonRegistry {
    
    private static final Logger logger = Logger.getLogger(CantonRegistry.class.getName());
    
    /**
     * Lookups scan this list in insertion order and return the first match. Each code and each
     * literal name appears once, so order matters only if duplicates are added.
     */
    private List<CantonEntry> cantons = new ArrayList<>();
    
    /**
     * Builds the list once per instance. TaxHelper keeps one shared instance, created when that
     * class loads.
     */
    public CantonRegistry() {
        cantons.add(new CantonEntry(this, "AG", "Argovie"));
        cantons.add(new CantonEntry(this, "AI", "Appenzell Rhodes-Intérieur"));
        cantons.add(new CantonEntry(this, "AR", "Appenzell Rhodes-Exterieures"));
        cantons.add(new CantonEntry(this, "BL", "Bâle-Campagne"));
        cantons.add(new CantonEntry(this, "BS", "Bâle-Ville"));
        cantons.add(new CantonEntry(this, "BE", "Berne"));
        cantons.add(new CantonEntry(this, "FR", "Fribourg"));
        cantons.add(new CantonEntry(this, "GE", "Genève"));
        cantons.add(new CantonEntry(this, "GL", "Glaris"));
        cantons.add(new CantonEntry(this, "GR", "Grisons"));
        cantons.add(new CantonEntry(this, "JU", "Jura"));
        cantons.add(new CantonEntry(this, "LU", "Lucerne"));
        // Neuchâtel's name comes from CantonNames, so getCodeByName matches whatever text that
        // constant holds.
        cantons.add(new CantonEntry(this, "NE", CantonNames.neuchatel));
        cantons.add(new CantonEntry(this, "NW", "Nidwald"));
        cantons.add(new CantonEntry(this, "OW", "Obwald"));
        cantons.add(new CantonEntry(this, "SG", "Saint-Gall"));
        cantons.add(new CantonEntry(this, "SH", "Schaffhouse"));
        cantons.add(new CantonEntry(this, "SZ", "Schwytz"));
        cantons.add(new CantonEntry(this, "SO", "Soleure"));
        cantons.add(new CantonEntry(this, "TG", "Thurgovie"));
        cantons.add(new CantonEntry(this, "TI", "Tessin"));
        cantons.add(new CantonEntry(this, "UR", "Uri"));
        cantons.add(new CantonEntry(this, "VD", "Vaud"));
        cantons.add(new CantonEntry(this, "VS", "Valais"));
        cantons.add(new CantonEntry(this, "ZG", "Zoug"));
        cantons.add(new CantonEntry(this, "ZH", "Zurich"));
    }
    
    /**
     * Gets the canton code by its name.
     * 
     * @param cantonName the canton name to look up
     * @return the canton code or null if not found
     */
    public String getCodeByName(String cantonName) {
        // Input rejected by StringUtils.isEmpty gives null. Whitespace-only input trims to an
        // empty string, which matches no literal name.
        if (StringUtils.isEmpty(cantonName)) {
            return null;
        }
        
        // Only the input is trimmed. Stored names are compared as written, accents included,
        // because equalsIgnoreCase folds case but not diacritics.
        String trimmedName = cantonName.trim();
        for (CantonEntry entry : cantons) {
            if (entry.getName().equalsIgnoreCase(trimmedName)) {
                return entry.getCode();
            }
        }
        
        return null;
    }
    
    /**
     * Gets the canton name by its code.
     * 
     * @param cantonCode the canton code to look up
     * @return the canton name or null if not found
     */
    public String getNameByCode(String cantonCode) {
        if (StringUtils.isEmpty(cantonCode)) {
            return null;
        }
        
        // Case is ignored, so "ge" and " GE " both return the name stored for GE.
        String trimmedCode = cantonCode.trim();
        for (CantonEntry entry : cantons) {
            if (entry.getCode().equalsIgnoreCase(trimmedCode)) {
                return entry.getName();
            }
        }
        
        return null;
    }
}
