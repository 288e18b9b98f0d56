/*
 * Mutable data on one supported person. IUnterstuetztePerson exposes only the household flag, the
 * support amount and whether the costs were paid, while the names have setters only and appear
 * solely in toString.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;

public class UnterstuetztePerson implements IUnterstuetztePerson {
	private String vorname;
	private String nachname;
	private boolean inHaushalt;
	private double unterstuetzungsBetrag;
	private boolean unterstuetzungskostenBezehlt;

	public void setVorname(String vorname) {
		this.vorname = vorname;
	}

	public void setNachname(String nachname) {
		this.nachname = nachname;
	}

	@Override
	public boolean isInHaushalt() {
		return inHaushalt;
	}

	public void setInHaushalt(boolean inHaushalt) {
		this.inHaushalt = inHaushalt;
	}

	@Override
	public double getUnterstuetzungsBetrag() {
		return unterstuetzungsBetrag;
	}

	public void setUnterstuetzungsBetrag(double unterstuetzungsBetrag) {
		// Stored as given; zero and negative amounts are kept.
		this.unterstuetzungsBetrag = unterstuetzungsBetrag;
	}

	@Override
	public boolean isUnterstuetzungskostenBezehlt() {
		return unterstuetzungskostenBezehlt;
	}

	public void setUnterstuetzungskostenBezehlt(boolean unterstuetzungskostenBezehlt) {
		this.unterstuetzungskostenBezehlt = unterstuetzungskostenBezehlt;
	}

	@Override
	public String toString() {
		// With no names set this gives "null null".
		return vorname + " " + nachname;
	}
}
