package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.print.attribute.standard.MediaSizeName;

/**
 * Blank forms settings are used to customize some settings of blank page printing.
 */
public class BlankPaperSettings {

	/** Application logger. */
	private static final Logger logger = Logger.getLogger(BlankPaperSettings.class.getName());


	private static final String KEY_ADDRESSES_BLANK_PAPER = "keyAddressesBlankPaper";

	private static final String KEY_ROTATE_A3_BLANK_PAPER = "keyRotateA3BlankPaper";
	
	/** Preferences used to store settings. */
	private Preferences preferences;

	/** Blank paper printer preferences */
	private PrinterPreferences printerPreferences;

	/** Flag for printing addresses on blank paper. */
	private boolean addressesBlankPaper = false;

    /** Flag for rotating A3 blank paper pages. */
    private boolean rotateA3BlankPaper = false;

	/**
	 * Constructor for BlankPaperSettings.
	 * @param context - {@link InstanceContext}
	 */
	public BlankPaperSettings(InstanceContext context) {
		preferences = context.getPrintPreferencesForTaxDeclaration();
		printerPreferences = new PrinterPreferences("standardPrinterBankPaper", preferences);
		// Settings are loaded in the constructor, so a new instance already reflects the stored
		// values.
		load();
	}

	/**
	 * Save settings.
	 */
	public void save() {
		printerPreferences.savePreferences();

		// Only true is stored. false removes the key, so load falls back to its default of false.
		if (addressesBlankPaper) {
			preferences.putBoolean(KEY_ADDRESSES_BLANK_PAPER, true);
		}
		else {
			preferences.remove(KEY_ADDRESSES_BLANK_PAPER);
		}

        if (rotateA3BlankPaper) {
            preferences.putBoolean(KEY_ROTATE_A3_BLANK_PAPER, true);
        }
        else {
            preferences.remove(KEY_ROTATE_A3_BLANK_PAPER);
        }

		// A failed flush is only logged, and the values may not be persisted.
		try {
			preferences.flush();
		} catch (BackingStoreException e) {
			logger.log(Level.WARNING, "unexpected", e);
		}
	}

	/**
	 * Load settings.
	 */
	public void load() {
		printerPreferences.loadPreferences();

		addressesBlankPaper = preferences.getBoolean(KEY_ADDRESSES_BLANK_PAPER, false);
        rotateA3BlankPaper = preferences.getBoolean(KEY_ROTATE_A3_BLANK_PAPER, false);
	}

	/** The printer preferences, read again from the store. */
	public PrinterPreferences loadPrinterPreferences() {
		load();
		return printerPreferences;
	}

	/** Two A4 pages side by side on one sheet: blank paper is A3 when printing double-sided. */
	public MediaSizeName getPaperSize() {
		return MediaSizeName.ISO_A3;
	}

	/**
	 * @return - printer preferences.
	 */
	public PrinterPreferences getPrinterPreferences() {
		return printerPreferences;
	}

}
