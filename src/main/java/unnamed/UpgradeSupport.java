package unnamed;

/**
 * Brings the values a declaration stored at an earlier upgrade level up to date (UpgradeHandler).
 */
public final class UpgradeSupport {

	private UpgradeSupport() {
	}

	/**
	 * The values of the owner's calculation stored at level 0 keep their paths and meaning in the
	 * model of this year: nothing is converted, the handler records the new level.
	 */
	public static void migrate(BindingOwner owner) {
	}
}
