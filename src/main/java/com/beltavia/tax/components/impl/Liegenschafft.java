package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Module;

/**
 * A piece of real estate: the canton and municipality it lies in (-1 for the domicile), its tax
 * value and whether the owner uses it himself.
 */
public class Liegenschafft {
	private final Module module;
	private final int gemeindeId;
	private final double steuerwert;
	private final boolean selbstbenuetzt;

	public Liegenschafft(Module module, int gemeindeId, double steuerwert, boolean selbstbenuetzt) {
		this.module = module;
		this.gemeindeId = gemeindeId;
		this.steuerwert = steuerwert;
		this.selbstbenuetzt = selbstbenuetzt;
	}

	public Module getModule() {
		return module;
	}

	public int getGemeindeId() {
		return gemeindeId;
	}

	public double getSteuerwert() {
		return steuerwert;
	}

	public boolean isSelbstbenuetzt() {
		return selbstbenuetzt;
	}
}
