package unnamed;

/**
 * Texts of the asset and securities panels, from the "Messages3" bundle (see Messages2).
 */
public final class Messages3 {
	static final String BUNDLE = "Messages3";

	private Messages3() {
	}

	public static String getString(String key) {
		return Messages2.getString(BUNDLE, key);
	}

	/** The currencies offered for an asset, from the price list's currency list. */
	public static CurrencyOptions getCurrencyOptions() {
		return new CurrencyOptions(KurslisteFactory.getCurrencies(0, 0, false));
	}

	public static String get(String key) {
		return getString(key);
	}
}
