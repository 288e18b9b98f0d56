package com.beltavia.tax.components.interfaces;

/**
 * Civil status of the taxpayer, with its numeric id.
 */
public enum Zivilstand {
	ledig(1),
	verheiratet(2),
	verwitwet(3),
	geschieden(4),
	getrennt(5),
	eingetragene_Partnerschaft(6),
	aufgeloeste_Partnerschaft(7),
	ueberlebende_Partner(8),
	getrennt_Partnerschaft(9);

	private final int id;

	Zivilstand(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
