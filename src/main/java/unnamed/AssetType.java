package unnamed;

/**
 * The kinds of asset deduction.
 */
public enum AssetType {
	STANDARD
}
