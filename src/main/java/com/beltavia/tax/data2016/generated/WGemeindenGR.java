package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Localities of Module.GR. The 2016 data holds no GR locality table, so there is none: lookups give
 * null and the lists are empty.
 */
public class WGemeindenGR implements IWGemeindeProvider {

	@Override
	public IWGemeinde getWGemeinde(int id) {
		return null;
	}

	@Override
	public List<IWGemeinde> getWGemeinden() {
		return new ArrayList<IWGemeinde>();
	}

	@Override
	public List<IWGemeinde> getWGemeinden(int vgemeindeId) {
		return new ArrayList<IWGemeinde>();
	}
}
