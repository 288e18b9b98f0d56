/*
 * Mutable holder behind IKind for a child's birth date and confession; both start null, and the
 * setter keeps the given Date object itself, so later changes to that object show here.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.Konfession;

import java.util.Date;

public class Kind implements IKind {
	private Date geburtsdatum;
	private Konfession konfession;

	@Override
	public Date getGeburtsdatum() {
		return geburtsdatum;
	}

	@Override
	public void setGeburtsdatum(Date geburtsdatum) {
		this.geburtsdatum = geburtsdatum;
	}

	@Override
	public Konfession getKonfession() {
		return konfession;
	}

	@Override
	public void setKonfession(Konfession konfession) {
		this.konfession = konfession;
	}
}
