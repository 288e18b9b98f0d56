package com.beltavia.tax.components.interfaces;

/**
 * Kind of owner of a property (GE property tax distinguishes associations and foundations from
 * all other kinds; a natural person is one of the others).
 */
public enum Betriebstyp {
	VereinOderStiftung,
	NatuerlichePerson
}
