package com.beltavia.tax.components.interfaces;

/**
 * The tax modules: the 26 cantons, the principality FL and CH for the federal level. The id is the
 * position in this list.
 */
public enum Module {
	AG, AI, AR, BE, BL, BS, FL, FR, GE, GL, GR, JU, LU, NE, NW, OW, SG, SH, SO, SZ, TG, TI, UR, VD, VS, ZG, ZH, CH;

	public int getId() {
		return ordinal();
	}

	/**
	 * @return the module of that name (case and surrounding blanks ignored), or null when there is
	 *         none
	 */
	public static Module fromString(String name) {
		if (name == null) {
			return null;
		}
		for (Module m : values()) {
			if (m.name().equalsIgnoreCase(name.trim())) {
				return m;
			}
		}
		return null;
	}
}
