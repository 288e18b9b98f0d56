package unnamed;

/**
 * Whether an asset editor enters its asset with the price list or without it.
 */
public enum EditorMode {
	WithKursliste, WithoutKursliste
}
