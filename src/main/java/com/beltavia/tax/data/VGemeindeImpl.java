package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;

/**
 * A political municipality as the data tables give it: id, module, district, name, the tax office
 * (two name lines, street, postcode, place), BFS number, the ids of its default authorities and the
 * provider classes of its localities and multipliers. The multipliers are read from the module's
 * multiplier table under this municipality's id; the provider objects are made on first use.
 */
public class VGemeindeImpl implements IVGemeinde {
	private final int id;
	private final Module module;
	private final int bezirk;
	private final String name;
	private final String amt1;
	private final String amt2;
	private final String strasse;
	private final String plz;
	private final String ort;
	private final int bfsNumber;
	private final int[] behoerden;
	private final int value1;
	private final int value2;
	private final double value3;
	private final Class<? extends IWGemeindeProvider> wgemeindenClass;
	private final Class<? extends IGemeindeFuss> steuerfussClass;
	private volatile IGemeindeFuss steuerfuesse;

	public VGemeindeImpl(int id, Module module, int bezirk, String name, String amt1, String amt2, String strasse,
			String plz, String ort, int bfsNumber, int behoerdeNp, int behoerdeJp, int behoerdeSp, int value1,
			int value2, double value3, Class<? extends IWGemeindeProvider> wgemeindenClass,
			Class<? extends IGemeindeFuss> steuerfussClass) {
		this.id = id;
		this.module = module;
		this.bezirk = bezirk;
		this.name = name;
		this.amt1 = amt1;
		this.amt2 = amt2;
		this.strasse = strasse;
		this.plz = plz;
		this.ort = ort;
		this.bfsNumber = bfsNumber;
		this.behoerden = new int[] { behoerdeNp, behoerdeJp, behoerdeSp };
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.wgemeindenClass = wgemeindenClass;
		this.steuerfussClass = steuerfussClass;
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
	public String getPlz() {
		return plz;
	}

	@Override
	public int getBFSNumber() {
		return bfsNumber;
	}

	/**
	 * @return the multiplier of that kind, or 0 when the module's table holds none
	 */
	@Override
	public double getSteuerfuss(SteuerfussTyp typ) {
		IGemeindeFuss fuss = steuerfuesse;
		if (fuss == null) {
			fuss = newInstance(steuerfussClass);
			steuerfuesse = fuss;
		}
		return fuss.getSteuerfuss(id, typ);
	}

	private static <T> T newInstance(Class<? extends T> cls) {
		try {
			return cls.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + cls.getName(), e);
		}
	}

	@Override
	public String toString() {
		return name + " (" + id + ", BFS " + bfsNumber + ", district " + bezirk + ") " + amt1 + ", " + amt2 + ", "
				+ strasse + ", " + plz + " " + ort + ", authorities " + behoerden[0] + "/" + behoerden[1] + "/"
				+ behoerden[2] + ", " + value1 + ", " + value2 + ", " + value3 + ", "
				+ wgemeindenClass.getSimpleName();
	}
}
