package unnamed;

import com.beltavia.tm.model.CH.Waehrung;

import java.util.ArrayList;
import java.util.List;

/**
 * The currencies an asset can be held in: the franc first, then the others of the price list's
 * currency list, each by its code and its name.
 */
public class CurrencyOptions {

	private final String[] codes;
	private final String[] names;

	public CurrencyOptions(List<Waehrung> currencies) {
		List<Waehrung> options = new ArrayList<Waehrung>(currencies);
		// the currency list may hold the franc itself: it is offered once
		options.removeIf(currency -> "CHF".equals(currency.getCode()));
		options.add(0, Waehrung.prepareLocal());
		codes = new String[options.size()];
		names = new String[codes.length];
		for (int i = 0; i < options.size(); i++) {
			codes[i] = options.get(i).getCode();
			names[i] = options.get(i).getCode() + " - " + options.get(i).getName();
		}
	}

	public String[] getCodes() {
		return codes.clone();
	}

	public String[] getNames() {
		return names.clone();
	}
}
