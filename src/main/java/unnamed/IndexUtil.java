package unnamed;

/**
 * Index arithmetic of links. A derived index (at least DERIVED_BASE) carries a base index and an
 * own index in one number: (base + 1) * DERIVED_BASE + index.
 */
public final class IndexUtil {
	public static final int DERIVED_BASE = 100000;

	private IndexUtil() {
	}

	/** The derived index of the given own index under the given base index. */
	public static int combine(int index, int base) {
		return (base + 1) * DERIVED_BASE + index;
	}

	/** The base index carried by a derived index. */
	public static int baseIndex(int derived) {
		return derived / DERIVED_BASE - 1;
	}
}
