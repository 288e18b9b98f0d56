package com.beltavia.tm.model.CH;

/**
 * A tax domicile handed to the host: the main domicile (canton, postal code, municipality) or a
 * secondary one (municipality and postal code).
 */
public class Steuerdomizil {
	private boolean hauptsteuerdomizil;
	private String kanton;
	private String plz;
	private String wohngemeinde;

	public static Steuerdomizil createNebensteuerdomizil(String wohngemeinde, String plz) {
		Steuerdomizil domizil = new Steuerdomizil();
		domizil.setWohngemeinde(wohngemeinde);
		domizil.setPlz(plz);
		return domizil;
	}

	public void setHauptsteuerdomizil(boolean hauptsteuerdomizil) {
		this.hauptsteuerdomizil = hauptsteuerdomizil;
	}

	public void setKanton(String kanton) {
		this.kanton = kanton;
	}

	public void setPlz(String plz) {
		this.plz = plz;
	}

	public void setWohngemeinde(String wohngemeinde) {
		this.wohngemeinde = wohngemeinde;
	}

	@Override
	public String toString() {
		return (hauptsteuerdomizil ? "main " : "") + kanton + " " + plz + " " + wohngemeinde;
	}
}
