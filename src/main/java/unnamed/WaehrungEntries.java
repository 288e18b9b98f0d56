package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.tm.model.CH.Waehrung;

/**
 * The currencies of the price list of an instance, with their year-end rates.
 */
public final class WaehrungEntries {

	private final ICHKursliste3 kursliste;

	private WaehrungEntries(ICHKursliste3 kursliste) {
		this.kursliste = kursliste;
	}

	public static WaehrungEntries getInstance(InstanceContext context, boolean clone) {
		return new WaehrungEntries(KurslisteFactory.getKursliste(context, clone));
	}

	/** The currency of that code, null when the list has none. */
	public Waehrung getWaehrung(String code) {
		return kursliste == null ? null : kursliste.getWaehrung(code);
	}
}
