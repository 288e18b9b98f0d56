package unnamed;

/**
 * Whether the assets of a group are entered with the price list, without it, or either way.
 */
public enum KurslisteMode {
	NurKursliste, MitOhneKursliste, OhneKursliste
}
