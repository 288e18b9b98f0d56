package com.beltavia.tax.data;

/**
 * The default authority of a canton to which deadline-extension requests go, for natural persons
 * (NP), legal persons (JP) and the third kind (SP). An id of 0 means there is no default.
 */
public interface IDefaultFristBehoerden {
	IBehoerde getNp();

	IBehoerde getJp();

	IBehoerde getSp();

	int getNpId();

	int getJpId();

	int getSpId();
}
