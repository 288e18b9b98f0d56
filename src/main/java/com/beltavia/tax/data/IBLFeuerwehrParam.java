package com.beltavia.tax.data;

/**
 * Fire-service levy of a BL municipality: what the levy is computed on, the rate(s), the lower and
 * upper limit and the age range of those liable.
 */
public interface IBLFeuerwehrParam {

	/** What the levy is computed on (spelling as in the data). */
	enum FeuerwehrAbzugBasis {
		SteuerbaresEinkommen, Gemeindesteuer, Staatsteuer, StaatsEinkommensteuer, SteuerbaresEnkommenUndVermoegen
	}

	FeuerwehrAbzugBasis getAbzugBasis();

	double getSatz();

	double getSatz2();

	double getMinimum();

	double getMaximum();

	int getAlterVon();

	int getAlterBis();
}
