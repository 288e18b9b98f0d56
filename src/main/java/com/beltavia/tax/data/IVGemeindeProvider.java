package com.beltavia.tax.data;

import java.util.List;

/**
 * The political municipalities of a module.
 */
public interface IVGemeindeProvider {
	/**
	 * @return the municipality, or null when the id is unknown
	 */
	IVGemeinde getVGemeinde(int id);

	List<IVGemeinde> getVGemeinden();
}
