/*
 * Mutable per-person data of one taxpayer: birth date, sex, confession, fire brigade service years
 * and exemption, and the personal tax exemption. Every field is set through a plain setter that
 * stores the value without checks.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.Konfession;

import java.util.Date;

/**
 * One taxpayer of the household.
 */
public class Steuerpflichtige {
	private Date geburtsdatum;
	private Geschlecht geschlecht;
	private Konfession konfession;
	/**
	 * Defaults to 0 until set.
	 */
	private int feuerwehrDienstJahrenAnzahl;
	/**
	 * Defaults to false, unlike personalTaxExempt.
	 */
	private boolean feuerwehrPflichtBefreit;
	/**
	 * Boxed so that three states exist; unboxing it into a boolean while it is null throws
	 * NullPointerException.
	 */
	private Boolean personalTaxExempt;

	public Date getGeburtsdatum() {
		return geburtsdatum;
	}

	public void setGeburtsdatum(Date geburtsdatum) {
		// Keeps the caller's Date object itself, so changing that object afterwards changes this
		// taxpayer's birth date.
		this.geburtsdatum = geburtsdatum;
	}

	public Geschlecht getGeschlecht() {
		return geschlecht;
	}

	public void setGeschlecht(Geschlecht geschlecht) {
		this.geschlecht = geschlecht;
	}

	public Konfession getKonfession() {
		return konfession;
	}

	public void setKonfession(Konfession konfession) {
		this.konfession = konfession;
	}

	public int getFeuerwehrDienstJahrenAnzahl() {
		return feuerwehrDienstJahrenAnzahl;
	}

	public void setFeuerwehrDienstJahrenAnzahl(int feuerwehrDienstJahrenAnzahl) {
		this.feuerwehrDienstJahrenAnzahl = feuerwehrDienstJahrenAnzahl;
	}

	public boolean isFeuerwehrPflichtBefreit() {
		return feuerwehrPflichtBefreit;
	}

	public void setFeuerwehrPflichtBefreit(boolean feuerwehrPflichtBefreit) {
		this.feuerwehrPflichtBefreit = feuerwehrPflichtBefreit;
	}

	/**
	 * Exempt from the personal tax; null when not stated.
	 */
	public Boolean getPersonalTaxExempt() {
		return personalTaxExempt;
	}

	public void setPersonalTaxExempt(Boolean personalTaxExempt) {
		this.personalTaxExempt = personalTaxExempt;
	}
}
