package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IGemeindeFuss;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;
import com.beltavia.tax.data.VGemeindeComparator;
import com.beltavia.tax.data.VGemeindeImpl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The political municipalities of a module whose data holds a locality table and a multiplier
 * table but no municipality table: each municipality id that the localities name is a
 * municipality, named after its localities (in their order), with the postcode of the first one
 * and the multipliers of the module's table. The data gives no office address, district or BFS
 * number for them (0 or "").
 */
public class VGemeindenAusOrten implements IVGemeindeProvider {

	private final Module module;
	private final Class<? extends IWGemeindeProvider> wgemeindenClass;
	private final Class<? extends IGemeindeFuss> steuerfussClass;
	private final IWGemeindeProvider wgemeinden;

	public VGemeindenAusOrten(Module module, Class<? extends IWGemeindeProvider> wgemeindenClass,
			Class<? extends IGemeindeFuss> steuerfussClass) {
		this.module = module;
		this.wgemeindenClass = wgemeindenClass;
		this.steuerfussClass = steuerfussClass;
		try {
			this.wgemeinden = wgemeindenClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + wgemeindenClass.getName(), e);
		}
	}

	@Override
	public IVGemeinde getVGemeinde(int id) {
		List<IWGemeinde> orte = wgemeinden.getWGemeinden(id);
		if (orte.isEmpty()) {
			return null;
		}
		StringBuilder name = new StringBuilder();
		for (IWGemeinde ort : orte) {
			if (name.length() > 0) {
				name.append(", ");
			}
			name.append(ort.getName());
		}
		String plz = orte.get(0).getPlz();
		return new VGemeindeImpl(id, module, 0, name.toString(), "", "", "", plz, orte.get(0).getName(), 0, 0, 0, 0,
				0, 0, 0d, wgemeindenClass, steuerfussClass);
	}

	@Override
	public List<IVGemeinde> getVGemeinden() {
		Set<Integer> ids = new LinkedHashSet<Integer>();
		for (IWGemeinde ort : wgemeinden.getWGemeinden()) {
			ids.add(ort.getVGemeindeId());
		}
		List<IVGemeinde> retval = new ArrayList<IVGemeinde>();
		for (int id : ids) {
			retval.add(getVGemeinde(id));
		}
		retval.sort(new VGemeindeComparator(VGemeindeComparator.Field.Name));
		return retval;
	}
}
