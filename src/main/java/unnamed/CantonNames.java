package unnamed;

/**
 * Names of cantons that the program writes in more than one place.
 */
public final class CantonNames {

	public static final String neuchatel = "Neuchâtel";

	private CantonNames() {
	}
}
