package unnamed;

import com.beltavia.tm.model.CH.Waehrung;

import java.util.List;

/**
 * The currencies an asset can be held in: the franc first, then those of the price list's currency
 * list, each by its code and its name.
 */
public class CurrencyOptions {

	private final String[] codes;
	private final String[] names;

	public CurrencyOptions(List<Waehrung> currencies) {
		codes = new String[currencies.size() + 1];
		names = new String[codes.length];
		codes[0] = "CHF";
		names[0] = "CHF";
		for (int i = 0; i < currencies.size(); i++) {
			codes[i + 1] = currencies.get(i).getCode();
			names[i + 1] = currencies.get(i).getCode() + " - " + currencies.get(i).getName();
		}
	}

	public String[] getCodes() {
		return codes.clone();
	}

	public String[] getNames() {
		return names.clone();
	}
}
