package unnamed;

/**
 * The index of a field that no index provider places: the first (or only) instance of its form.
 */
public final class DefaultIndex {

	private DefaultIndex() {
	}

	public static int getDefault() {
		return 0;
	}
}
