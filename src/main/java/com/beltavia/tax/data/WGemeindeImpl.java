package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;

/**
 * A locality as the data tables give it: id, module, name, the political municipality it belongs
 * to, postcode, locality code and BFS number. The last two columns are kept as given.
 */
public class WGemeindeImpl implements IWGemeinde {
	private final int id;
	private final Module module;
	private final String name;
	private final int vgemeindeId;
	private final String plz;
	private final String code;
	private final int bfsNumber;
	private final int value1;
	private final int value2;

	public WGemeindeImpl(int id, Module module, String name, int vgemeindeId, String plz, String code, int bfsNumber,
			int value1, int value2) {
		this.id = id;
		this.module = module;
		this.name = name;
		this.vgemeindeId = vgemeindeId;
		this.plz = plz;
		this.code = code;
		this.bfsNumber = bfsNumber;
		this.value1 = value1;
		this.value2 = value2;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public Module getModule() {
		return module;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getVGemeindeId() {
		return vgemeindeId;
	}

	@Override
	public String getPlz() {
		return plz;
	}

	@Override
	public int getBFSNumber() {
		return bfsNumber;
	}

	@Override
	public String toString() {
		return plz + " " + name + " (" + code + ", " + value1 + ", " + value2 + ")";
	}
}
