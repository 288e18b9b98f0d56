/*
 * Keeps a printer name and the indices of two paper trays, and persists them in a java.util.prefs
 * node under keys built from a prefix. loadPreferences reads the three keys with defaults "" and
 * -1. savePreferences writes set values and removes the keys of unset ones. The tray getters map a
 * stored index onto a MediaTray offered by a print service, falling back to the main tray.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaTray;

/**
 * Holds the printer preferences stored under a common key prefix.
 */
public class PrinterPreferences {
	private static final Logger logger = Logger.getLogger(PrinterPreferences.class.getName());
	
	private Preferences preferences;	
	private String prefix;
	
	private String printerName;
	
	private int trayA4Index;
	private int trayA3Index;
	
	public PrinterPreferences(String prefix, Preferences preferences) {
		this.prefix = prefix;
		this.preferences = preferences;
		// These defaults match those of loadPreferences and the values savePreferences treats as
		// unset, so saving a fresh instance removes all three keys.
		this.printerName = "";
		this.trayA4Index = -1;
		this.trayA3Index = -1;
	}
	
	public String getPrinterName() {
		return printerName;
	}
	
	public String getName() {
		return getPrinterName();
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}
	
	public MediaTray getA4Tray(PrintService service) {
		return findMediaTray(service, true);
	}
	
	public MediaTray getA3Tray(PrintService service) {
		return findMediaTray(service, false);
	}
	
	public int getTrayA4Index() {
		return trayA4Index;
	}
	
	public void setTrayA4Index(int trayA4Index) {
		this.trayA4Index = trayA4Index;
	}
	
	public int getTrayA3Index() {
		return trayA3Index;
	}
	
	public void setTrayA3Index(int trayA3Index) {
		this.trayA3Index = trayA3Index;
	}

	public void savePreferences() {
		// An empty name removes the key instead of storing an empty string.
		if (StringUtils.isNotEmpty(getPrinterName())) {
			preferences.put(getPrinterNameKey(), getPrinterName());	
		} else {
			preferences.remove(getPrinterNameKey());
		}
		
		// -1 is treated as unset and removes the key, the same rule as the A3 tray below.
		if (getTrayA4Index() != -1) {
			preferences.putInt(getTrayA4Key(), getTrayA4Index());
		} else {
			preferences.remove(getTrayA4Key());
		}
		
		if (getTrayA3Index() != -1) {
			preferences.putInt(getTrayA3Key(), getTrayA3Index());
		} else {
			preferences.remove(getTrayA3Key());
		}
	}
	
	public void loadPreferences() {
		setPrinterName(preferences.get(getPrinterNameKey(), ""));
		setTrayA4Index(preferences.getInt(getTrayA4Key(), -1));
		setTrayA3Index(preferences.getInt(getTrayA3Key(), -1));
	}
	
	private String getPrinterNameKey() {
		// With the prefix "main" the keys are "main_printerName", "main_printerTrayA4" and
		// "main_printerTrayA3".
		return prefix+"_printerName";
	}
	
	private String getTrayA4Key() {
		return prefix+"_printerTrayA4";
	}
	
	private String getTrayA3Key() {
		return prefix+"_printerTrayA3";
	}
	
	private MediaTray findMediaTray(PrintService service, boolean a4Tray) {
		int index = (a4Tray ? getTrayA4Index() : getTrayA3Index());
		try {
			// Matches the stored index against each tray's enumeration value, so index 3 selects
			// the tray whose getValue() is 3.
			Media[] medias = (Media[]) service.getSupportedAttributeValues(
		    		Media.class, null, null);
			for(int i=0; i<medias.length; i++) {
				if (medias[i] instanceof MediaTray) {					
					if (index == ((MediaTray) medias[i]).getValue()) {
						return (MediaTray) medias[i];
					}
				}
			}
		} catch(Throwable e) {
			// Any throwable is caught, including the one thrown when a service returns null for
			// Media and the loop reads its length.
			logger.log(Level.WARNING, "Error in getMediaTray: " + e);
		}
		// Also reached when no tray matches, for example with index -1 and no tray reporting that
		// value.
		return MediaTray.MAIN;		
	}
	
}
