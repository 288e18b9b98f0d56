package com.beltavia.tax.components.interfaces;

/**
 * Kinds of municipal multipliers (Steuerfuss). The id is the type part of the keys of the
 * GemeindeSteuerFuesse tables ("gemeindeId|typeId"): every canton's table holds type 4, the
 * municipal multiplier, and the cantons with three recognised churches hold types 1 to 3 (two
 * churches: 1 and 2). GE holds its centimes additionnels as type 19. The 2016 tables hold no row for
 * the types below whose id is 100 or more, so their lookups take the tables' missing-value result
 * (0).
 */
public enum SteuerfussTyp {
	Reformiert_NP(1),
	RoemischKatholik_NP(2),
	ChristKatholik_NP(3),
	Gemeinde_NP(4),
	Centimes_Add(19),
	Vermoegen_Reformiert_NP(101),
	Vermoegen_ChristKatholik_NP(103),
	Kinderabzug_Reformiert_NP(111),
	Kinderabzug_ChristKatholik_NP(113),
	Vermoegen_Gemeinde_BS(124),
	Index(130);

	private final int id;

	SteuerfussTyp(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
