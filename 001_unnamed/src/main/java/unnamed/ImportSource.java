package unnamed;

/**
 * The kind of securities list a value comes from (Kursliste mode).
 */
public enum ImportSource {
	WH_MIXED, DA_1, DA_2
}
