package unnamed;

/**
 * The 26 Swiss cantons, named by their official two-letter codes.
 */
public enum Canton {
	AG, AI, AR, BE, BL, BS, FR, GE, GL, GR, JU, LU, NE, NW, OW, SG, SH, SO, SZ, TG, TI, UR, VD, VS, ZG, ZH;

	public String getCode() {
		return name();
	}

	/** The canton of a two-letter code (any case); an unknown code throws IllegalArgumentException. */
	public static Canton fromCode(String code) {
		return valueOf(code.trim().toUpperCase());
	}
}
