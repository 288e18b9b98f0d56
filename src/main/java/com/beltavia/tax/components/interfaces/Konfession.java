package com.beltavia.tax.components.interfaces;

/**
 * Confessions that church tax distinguishes; the id identifies the confession in church tax parts.
 */
public enum Konfession {
	RoemKatholisch(1),
	Reformiert(2),
	ChristKatholisch(3),
	Israelitisch(4),
	AndereOderKeine(5);

	private final int id;

	Konfession(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
