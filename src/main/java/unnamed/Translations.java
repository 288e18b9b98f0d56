package unnamed;

/**
 * Texts of the securities tables, from the "Messages3" bundle.
 */
public final class Translations {

	private Translations() {
	}

	public static String get(String key) {
		return Messages3.getString(key);
	}
}
