/*
 * Read and write access to a child's birth date and confession; Kind implements it.
 */
package com.beltavia.tax.components.interfaces;

import java.util.Date;

/**
 * A child of the taxpayer.
 */
public interface IKind {
	Date getGeburtsdatum();

	void setGeburtsdatum(Date geburtsdatum);

	Konfession getKonfession();

	void setKonfession(Konfession konfession);
}
