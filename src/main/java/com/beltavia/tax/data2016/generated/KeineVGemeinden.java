package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Municipalities and localities of a module whose 2016 data holds no such table: lookups give null
 * and the lists are empty.
 */
public class KeineVGemeinden implements IVGemeindeProvider, IWGemeindeProvider {

	@Override
	public IVGemeinde getVGemeinde(int id) {
		return null;
	}

	@Override
	public List<IVGemeinde> getVGemeinden() {
		return new ArrayList<IVGemeinde>();
	}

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
