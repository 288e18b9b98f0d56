package com.beltavia.tax.data;

/**
 * The church municipalities of a module.
 */
public interface IKGemeindeProvider {
	IKGemeinde getKGemeinde(int id);
}
