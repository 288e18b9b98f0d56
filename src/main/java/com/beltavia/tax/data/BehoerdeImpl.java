/*
 * Holds one authority row as final fields that the constructor sets once and the IBehoerde getters
 * return unchanged. toString joins the name, the three address lines, the postcode and the place
 * into one display line.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;

/**
 * A tax authority as the data tables give it. Empty columns are "".
 */
public class BehoerdeImpl implements IBehoerde {
	private final int id;
	private final Module module;
	private final String ort;
	private final String name;
	private final String adresse1;
	private final String adresse2;
	private final String adresse3;
	private final String plz;
	private final String telefon;
	/**
	 * Kept as the text the table gives, and nothing here parses it as a date.
	 */
	private final String datum;

	/**
	 * Takes the columns in table order and stores each argument exactly as given.
	 */
	public BehoerdeImpl(int id, Module module, String ort, String name, String adresse1, String adresse2,
			String adresse3, String plz, String telefon, String datum) {
		this.id = id;
		this.module = module;
		this.ort = ort;
		this.name = name;
		this.adresse1 = adresse1;
		this.adresse2 = adresse2;
		this.adresse3 = adresse3;
		this.plz = plz;
		this.telefon = telefon;
		this.datum = datum;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public Module getModule() {
		return module;
	}

	@Override
	public String getOrt() {
		return ort;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getAdresse1() {
		return adresse1;
	}

	@Override
	public String getAdresse2() {
		return adresse2;
	}

	@Override
	public String getAdresse3() {
		return adresse3;
	}

	@Override
	public String getPlz() {
		return plz;
	}

	@Override
	public String getTelefon() {
		return telefon;
	}

	@Override
	public String getDatum() {
		return datum;
	}

	@Override
	public String toString() {
		// Empty address columns are still joined, so a row without lines two and three prints as
		// "name, line1, , , plz ort".
		return name + ", " + adresse1 + ", " + adresse2 + ", " + adresse3 + ", " + plz + " " + ort;
	}
}
