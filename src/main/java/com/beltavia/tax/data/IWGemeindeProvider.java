package com.beltavia.tax.data;

import java.util.List;

/**
 * The localities of a module.
 */
public interface IWGemeindeProvider {
	/**
	 * @return the locality, or null when the id is unknown
	 */
	IWGemeinde getWGemeinde(int id);

	List<IWGemeinde> getWGemeinden();

	/**
	 * @return the localities of that political municipality (never null)
	 */
	List<IWGemeinde> getWGemeinden(int vgemeindeId);
}
