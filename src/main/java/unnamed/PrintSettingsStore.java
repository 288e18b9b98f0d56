/*
 * Holds the print settings of the tax declaration in the instance's print preferences. It keeps
 * global and per-form position offsets, two printer setups, a few flags, a variant number and one
 * settings entry per printable form. Load reads all of them and save writes them back and flushes.
 * Offsets are the global value plus the local position for a form, line and the current variant.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class PrintSettingsStore {
	private static final Logger logger = Logger.getLogger(PrintSettingsStore.class.getName());
	private Preferences preferences;
	
	private PrefsPosition globalSettings;
	/**
	 * The map is keyed by localKey. Each value holds two positions, and the variant selects one of
	 * them.
	 */
	private Map<String, PrefsPosition[]> localSettings;
	private PrinterPreferences standardPrinter;
	private PrinterPreferences originalPrinter;
	private boolean addresses = false;
	private boolean adjustment = true;
	private boolean listings = true;
	private boolean rotateA3 = false;
	private int variant = 0;
	
	private List<FormSettings> entries = new ArrayList<FormSettings>();
	
	/**
	 * The entries are built before load() runs, so load() also reads each entry's saved values.
	 */
	public PrintSettingsStore(InstanceContext context) {
		this.preferences = context.getPrintPreferencesForTaxDeclaration();
		this.standardPrinter = new PrinterPreferences("printerSTD", preferences);
		this.originalPrinter = new PrinterPreferences("printerORG", preferences);
		this.globalSettings = new PrefsPosition("Global", preferences);
		this.localSettings = new HashMap<String, PrefsPosition[]>();
		loadEntries(context.getFormListHolder().getOutline());
		load();
	}
	
	private static PrefsPosition[] createSettingsPair(String prefix, Preferences preferences) {
		PrefsPosition[] pair = new PrefsPosition[2];
		for (int index = 0; index < pair.length; index++) {
			// The positions are named after the prefix with _v1 and _v2.
			pair[index] = new PrefsPosition(prefix + "_v" + (index + 1), preferences);
		}
		return pair;
	}
	
	public void save() {
		globalSettings.save();
		for (PrefsPosition[] pair : localSettings.values()) {
			for (PrefsPosition settings : pair) {
				settings.save();
			}
		}
		standardPrinter.savePreferences();
		originalPrinter.savePreferences();
		// Each flag is stored only when it differs from the default that load uses, and its key is
		// removed otherwise, so a default value leaves nothing in the store.
		if (addresses) {
			preferences.putBoolean("keyAddresses", true);
		} else {
			preferences.remove("keyAddresses");
		}
		if (!adjustment) {
			preferences.putBoolean("keyAjustment", false);
		} else {
			preferences.remove("keyAjustment");
		}
		if (rotateA3) {
			preferences.putBoolean("keyRotateA3", true);
		} else {
			preferences.remove("keyRotateA3");
		}
		if (!listings) {
			preferences.putBoolean("keyListings", false);
		} else {
			preferences.remove("keyListings");
		}
		if (variant > 0) {
			preferences.putInt("keyVariant", variant);
		} else {
			preferences.remove("keyVariant");
		}
		
		for (FormSettings lineVariant : entries) {
			lineVariant.save(preferences);
		}
		
		try {
			// If the flush fails, the failure is only logged, and callers are not told.
			preferences.flush();
		} catch (BackingStoreException e) {
			logger.log(Level.WARNING, "unexpected", e);
		}
	}
	
	/**
	 * Local positions are read when getLocalSettings() first creates them; cached ones are read
	 * again here.
	 */
	public void load() {
		globalSettings.load();
		for (PrefsPosition[] pair : localSettings.values()) {
			for (PrefsPosition settings : pair) {
				settings.load();
			}
		}
		standardPrinter.loadPreferences();
		originalPrinter.loadPreferences();
		addresses = preferences.getBoolean("keyAddresses", false);
		adjustment = preferences.getBoolean("keyAjustment", true);
		rotateA3 = preferences.getBoolean("keyRotateA3", false);
		listings = preferences.getBoolean("keyListings", true);
		variant = preferences.getInt("keyVariant", 0);
		for (FormSettings lineVariant : entries) {
			lineVariant.load(preferences);
		}
	}
	
	public PrefsPosition getGlobalSettings() {
		return globalSettings;
	}
	
	public float getOffsetX(String formCode, int lineVariant) {		
		PrefsPosition localSettings = getLocalSettings(formCode, lineVariant, variant);
		// The offset is the global value plus the local value for the current variant. For
		// example, a global offset of 2 and a local offset of -0.5 give 1.5.
		return globalSettings.getOffsetXPoints() + localSettings.getOffsetXPoints();
	}
	
	public float getOffsetY(String formCode, int lineVariant) {		
		PrefsPosition localSettings = getLocalSettings(formCode, lineVariant, variant);
		return globalSettings.getOffsetYPoints() + localSettings.getOffsetYPoints();
	}
	
	public PrinterPreferences getStandardPrinter() {
		return standardPrinter;
	}
	
	public PrinterPreferences getOriginalPrinter() {
		return originalPrinter;
	}
	
	public boolean isAddresses() {
		return addresses;
	}
	
	public void setAddresses(boolean addresses) {
		this.addresses = addresses;
	}
	
	public boolean isAdjustment() {
		return adjustment;
	}
	
	public void setAdjustment(boolean adjustment) {
		this.adjustment = adjustment;
	}
	
	public boolean isListings() {
		return listings;
	}
	
	public void setListings(boolean listings) {
		this.listings = listings;
	}
	
	public int getVariant() {
		return variant;
	}
	
	public void setVariant(int variant) {
		this.variant = variant;
	}
	
	private void loadEntries(OutlineView netOutline) {
		// Printable nodes with a form code are added directly. A printable node without one adds
		// its parent instead, and only once, however many such children it has.
		List<Bookmark> list = new ArrayList<Bookmark>();
		for (Bookmark node : netOutline.getBookmarks()) {
			if (node.isPrintable()) {
				if (StringUtils.isNotEmpty(node.getFormCode())) {
					list.add(node);
				} else {
					Bookmark parentNode = node.getParent();
					if (parentNode != null && !list.contains(parentNode)) {
						list.add(parentNode);
					}
				}
			}
		}
		entries.clear();
		for (Bookmark node : list) {
			entries.add(new FormSettings(node));
		}
	}

	public List<FormSettings> getEntries() {
		// This returns the live list, so changes made to it affect what save and load process.
		return entries;
	}
	
	private String localKey(String formCode, int lineVariant) {
		return "Local_" + formCode + "_" + lineVariant;
	}
	
	/**
	 * The pair is created on first use and cached under "Local_<form>_<line>". oricalVariant must
	 * be 0 or 1, or the array access throws. Both positions are loaded from the store when the
	 * pair is created.
	 */
	public PrefsPosition getLocalSettings(String formCode, int lineVariant, int oricalVariant) {
		String key = localKey(formCode, lineVariant);
		PrefsPosition[] pair = localSettings.get(key);
		if (pair == null) {
			pair = createSettingsPair(key, preferences);
			for (PrefsPosition settings : pair) {
				settings.load();
			}
			localSettings.put(key, pair);
		}
		return pair[oricalVariant];
	}

	public boolean isRotateA3() {
		return rotateA3;
	}

	public void setRotateA3(boolean rotateA3) {
		this.rotateA3 = rotateA3;
	}

	/** The back sides of A3 sheets are turned. */
	public boolean isFlipped() {
		return rotateA3;
	}

	/** Values that cannot be edited (addresses) are printed on originals too. */
	public boolean isHiddenAllowed() {
		return addresses;
	}
}
