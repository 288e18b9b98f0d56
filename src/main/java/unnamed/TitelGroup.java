package unnamed;

/**
 * The groups of the securities and other assets, with how their assets are entered.
 */
public enum TitelGroup {
	Aktien(KurslisteMode.MitOhneKursliste),
	Obligationen(KurslisteMode.MitOhneKursliste),
	Anlagefonds(KurslisteMode.MitOhneKursliste),
	UebrigeGuthaben(KurslisteMode.OhneKursliste);

	private final KurslisteMode kurslisteMode;

	private TitelGroup(KurslisteMode kurslisteMode) {
		this.kurslisteMode = kurslisteMode;
	}

	public KurslisteMode getKurslisteMode() {
		return kurslisteMode;
	}
}
