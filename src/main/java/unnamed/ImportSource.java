package unnamed;

/**
 * The kind of securities list a value comes from (Kursliste mode). The mixed securities list
 * offers only the allowed asset types (AllowedTypes); no list is restricted to other assets.
 */
public enum ImportSource {
	WH_MIXED(true), DA_1(false), DA_2(false);

	private final boolean useAllowedTypes;

	private ImportSource(boolean useAllowedTypes) {
		this.useAllowedTypes = useAllowedTypes;
	}

	/** The source of a table's Kursliste mode (its name), null for none or an unknown one. */
	public static ImportSource forMode(String mode) {
		for (ImportSource source : values()) {
			if (source.name().equals(mode)) {
				return source;
			}
		}
		return null;
	}

	public boolean isUseAllowedTypes() {
		return useAllowedTypes;
	}

	public boolean isOnlyUebrigeGuthaben() {
		return false;
	}
}
