package com.beltavia.tax.components.interfaces;

/**
 * Tax tariffs. The federal tariff registry of a tax year keys its tariffs by the ids 1, 2, 9, 11,
 * 20 and 22; the program names only ids 1 and 2 (income, basic and family tariff), so the
 * other federal ids carry their number as name.
 */
public enum Tarif {
	EinkommenGrundtarif(1),
	EinkommenFamilientarif(2),
	VermoegenGrundtarif(3),
	VermoegenFamilientarif(4),
	Gemeinde_VS(5),
	VermoegenssteuerZusatz_GE(6),
	KapitalauszahlungGrundtarif(7),
	KapitalauszahlungFamilientarif(8),
	Bund_9(9),
	Bund_11(11),
	Bund_20(20),
	Bund_22(22);

	private final int id;

	Tarif(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * @return the tariff with that id, or null when there is none
	 */
	public static Tarif fromId(int id) {
		for (Tarif t : values()) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}
}
