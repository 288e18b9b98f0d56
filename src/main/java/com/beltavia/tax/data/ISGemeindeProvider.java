package com.beltavia.tax.data;

/**
 * The school municipalities of a module.
 */
public interface ISGemeindeProvider {
	ISGemeinde getSGemeinde(int id);
}
