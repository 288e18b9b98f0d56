package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.data.IBehoerdenProvider;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IGemeindeFuss;
import com.beltavia.tax.data.IKGemeindeProvider;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ISGemeindeProvider;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.IWGemeindeProvider;

/**
 * The module data of 2016: for each module its tax authorities, its municipalities and localities
 * and their multipliers, as far as the data holds them. The data holds no cantonal tariff, no
 * cantonal multiplier (but BL's 100 %), no participation rules and no church or school
 * municipality table.
 */
public class Modules {

	/**
	 * @param moduleId the {@link Module#getId() id} of a module
	 * @return the data of that module, or null when no module has that id
	 */
	public IModuleData getModuleDataProvider(int moduleId) {
		if (moduleId < 0 || moduleId >= Module.values().length) {
			return null;
		}
		Module module = Module.values()[moduleId];
		switch (module) {
		case AG:
			return new ModuleData(module, new BehoerdenAG(), GemeindeSteuerFuesseAG.class, null);
		case AI:
			return new ModuleData(module, new BehoerdenAI(), null, null);
		case AR:
			return new ModuleData(module, new BehoerdenAR(), null, null);
		case BE:
			return new ModuleData(module, new BehoerdenBE(), GemeindeSteuerFuesseBE.class, null);
		case BL:
			return new ModuleData(module, new BehoerdenBL(), null, null);
		case BS:
			return new ModuleData(module, new BehoerdenBS(), null, null);
		case FL:
			return new ModuleData(module, new BehoerdenFL(), null, null);
		case FR:
			return new ModuleData(module, new BehoerdenFR(), null, null);
		case GE:
			return new ModuleData(module, new BehoerdenGE(), GemeindeSteuerFuesseGE.class, null);
		case GL:
			return new ModuleData(module, new BehoerdenGL(), GemeindeSteuerFuesseGL.class, null);
		case GR:
			return new ModuleData(module, new BehoerdenGR(), GemeindeSteuerFuesseGR.class, WGemeindenGR.class) {
				@Override
				public IVGemeindeProvider getVGemeinden() {
					return new VGemeindenGR();
				}
			};
		case JU:
			return new ModuleData(module, new BehoerdenJU(), null, null);
		case LU:
			return new ModuleData(module, new BehoerdenLU(), GemeindeSteuerFuesseLU.class, null);
		case NE:
			return new ModuleData(module, new BehoerdenNE(), GemeindeSteuerFuesseNE.class, WGemeindenNE.class);
		case NW:
			return new ModuleData(module, new BehoerdenNW(), GemeindeSteuerFuesseNW.class, WGemeindenNW.class);
		case OW:
			return new ModuleData(module, new BehoerdenOW(), GemeindeSteuerFuesseOW.class, null);
		case SG:
			return new ModuleData(module, new BehoerdenSG(), GemeindeSteuerFuesseSG.class, null);
		case SH:
			return new ModuleData(module, new BehoerdenSH(), GemeindeSteuerFuesseSH.class, null);
		case SO:
			return new ModuleData(module, new BehoerdenSO(), null, null);
		case SZ:
			return new ModuleData(module, new BehoerdenSZ(), GemeindeSteuerFuesseSZ.class, null);
		case TG:
			return new ModuleData(module, new BehoerdenTG(), GemeindeSteuerFuesseTG.class, null);
		case TI:
			return new ModuleData(module, new BehoerdenTI(), GemeindeSteuerFuesseTI.class, null);
		case UR:
			return new ModuleData(module, new BehoerdenUR(), GemeindeSteuerFuesseUR.class, null);
		case VD:
			return new ModuleData(module, new BehoerdenVD(), GemeindeSteuerFuesseVD.class, null);
		case VS:
			return new ModuleData(module, new BehoerdenVS(), null, null);
		case ZG:
			return new ModuleData(module, new BehoerdenZG(), null, null);
		case ZH:
			return new ModuleData(module, new BehoerdenZH(), GemeindeSteuerFuesseZH.class, null);
		default:
			// CH: the federal level has no module data of its own
			return new ModuleData(module, id -> null, null, null);
		}
	}

	/**
	 * The data of one module. Municipalities exist where the data holds localities with
	 * multipliers ({@link VGemeindenAusOrten}); a module with a municipality table overrides
	 * {@link #getVGemeinden()}.
	 */
	private static class ModuleData implements IModuleData, IModulParam {
		private final Module module;
		private final IBehoerdenProvider behoerden;
		private final Class<? extends IGemeindeFuss> steuerfuesse;
		private final Class<? extends IWGemeindeProvider> wgemeinden;

		ModuleData(Module module, IBehoerdenProvider behoerden, Class<? extends IGemeindeFuss> steuerfuesse,
				Class<? extends IWGemeindeProvider> wgemeinden) {
			this.module = module;
			this.behoerden = behoerden;
			this.steuerfuesse = steuerfuesse;
			this.wgemeinden = wgemeinden;
		}

		@Override
		public Module getModule() {
			return module;
		}

		@Override
		public IBehoerdenProvider getBehoerden() {
			return behoerden;
		}

		/**
		 * BL levies its state tax by the tariff alone (100 %); for the other modules the 2016 data
		 * holds no cantonal multiplier, so this reports the missing data.
		 */
		@Override
		public double getModuleSteuerfuss() {
			if (module == Module.BL) {
				return 100.0;
			}
			throw new IllegalStateException("The 2016 tax data holds no cantonal multiplier for " + module + ".");
		}

		@Override
		public IVGemeindeProvider getVGemeinden() {
			if (wgemeinden == null || steuerfuesse == null) {
				return new KeineVGemeinden();
			}
			return new VGemeindenAusOrten(module, wgemeinden, steuerfuesse);
		}

		@Override
		public IWGemeindeProvider getWGemeinden() {
			if (wgemeinden == null) {
				return new KeineVGemeinden();
			}
			try {
				return wgemeinden.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create " + wgemeinden.getName(), e);
			}
		}

		/** No church municipality table: every lookup gives null. */
		@Override
		public IKGemeindeProvider getKGemeinden() {
			return id -> null;
		}

		/** No school municipality table. */
		@Override
		public ISGemeindeProvider getSGemeinden() {
			return null;
		}

		/** The data holds no participation rules: this reports the missing data. */
		@Override
		public IDividendenprivileg getBeteiligungsRegeln() {
			throw new IllegalStateException("The 2016 tax data holds no participation rules for " + module + ".");
		}

		/** No cantonal tariff in the data. */
		@Override
		public ITarif getTarif(Tarif tarif) {
			return null;
		}
	}
}
