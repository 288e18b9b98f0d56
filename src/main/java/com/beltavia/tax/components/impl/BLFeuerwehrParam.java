package com.beltavia.tax.components.impl;

import com.beltavia.tax.data.IBLFeuerwehrParam;

/**
 * Fire-service levy parameters of one BL municipality, as the data table gives them. The five flags
 * and the last number follow the rate, limit and age columns; the program does not read them,
 * so they are kept as given.
 */
public class BLFeuerwehrParam implements IBLFeuerwehrParam {
	private final FeuerwehrAbzugBasis abzugBasis;
	private final double satz;
	private final double satz2;
	private final double minimum;
	private final double maximum;
	private final int alterVon;
	private final int alterBis;
	private final boolean[] flags;
	private final int zahl;

	public BLFeuerwehrParam(FeuerwehrAbzugBasis abzugBasis, double satz, double satz2, double minimum, double maximum,
			int alterVon, int alterBis, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5,
			int zahl) {
		this.abzugBasis = abzugBasis;
		this.satz = satz;
		this.satz2 = satz2;
		this.minimum = minimum;
		this.maximum = maximum;
		this.alterVon = alterVon;
		this.alterBis = alterBis;
		this.flags = new boolean[] { flag1, flag2, flag3, flag4, flag5 };
		this.zahl = zahl;
	}

	@Override
	public FeuerwehrAbzugBasis getAbzugBasis() {
		return abzugBasis;
	}

	@Override
	public double getSatz() {
		return satz;
	}

	@Override
	public double getSatz2() {
		return satz2;
	}

	@Override
	public double getMinimum() {
		return minimum;
	}

	@Override
	public double getMaximum() {
		return maximum;
	}

	@Override
	public int getAlterVon() {
		return alterVon;
	}

	@Override
	public int getAlterBis() {
		return alterBis;
	}

	@Override
	public String toString() {
		return abzugBasis + " " + satz + "/" + satz2 + " [" + minimum + ", " + maximum + "] age " + alterVon + "-"
				+ alterBis + " " + java.util.Arrays.toString(flags) + " " + zahl;
	}
}
