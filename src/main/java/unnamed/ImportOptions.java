package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.dm.core.PropertyBag;
import com.beltavia.dm.model.IProperty;

/**
 * What an import of a previous declaration takes over: the debt amount, the income of real
 * estate and the control number (the properties "Import.Schuld.Betrag",
 * "Import.Ertrag.Liegenschaften" and "Import.Control.Number"), and whether values already
 * entered are overwritten.
 */
public class ImportOptions {
	private static final Logger LOGGER = Logger.getLogger(ImportOptions.class.getName());

	private final Option schuldbetrag = new Option(true);
	private final Option ertragLiegenschaft = new Option(true);
	private final Option kontrollnummer = new Option(false);
	private final Flags flags = new Flags();

	/** Takes the options the bag holds; an option it does not hold keeps its value. */
	public void readOptions(PropertyBag options) {
		read(options, "Import.Schuld.Betrag", schuldbetrag);
		read(options, "Import.Ertrag.Liegenschaften", ertragLiegenschaft);
		read(options, "Import.Control.Number", kontrollnummer);
	}

	private static void read(PropertyBag options, String name, Option option) {
		try {
			IProperty property = options.getProperty(name);
			if (property != null) {
				option.setEnabled(property.getBooleanValue());
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "unreadable import option " + name, e);
		}
	}

	public Option getSchuldbetragOption() {
		return schuldbetrag;
	}

	public Option getErtragLiegenschaftOption() {
		return ertragLiegenschaft;
	}

	public Option getKontrollnummerOption() {
		return kontrollnummer;
	}

	public Flags getFlags() {
		return flags;
	}

	/** One option of the import. */
	public static final class Option {
		private boolean enabled;

		Option(boolean enabled) {
			this.enabled = enabled;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}

	/** How the imported values meet those already entered. */
	public static final class Flags {
		private boolean overwrite;

		public boolean isOverwrite() {
			return overwrite;
		}

		public void setOverwrite(boolean overwrite) {
			this.overwrite = overwrite;
		}
	}
}
