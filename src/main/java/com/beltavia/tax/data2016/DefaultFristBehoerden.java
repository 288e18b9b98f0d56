/*
 * Maps each Module to an IDefaultFristBehoerden that supplies default IBehoerde entries for the
 * NP, JP and SP cases. Modules with defaults get a FristBehoerdenProvider holding three ids, and
 * the rest get NoDefaultFristBehoerdenProvider, which answers null and 0. A provider keeps only
 * ids and resolves the IBehoerde on every getter call through
 * TaxRates.getModuleData(...).getBehoerden(), so nothing is cached between calls. An id of 0 marks
 * "no default" for that case.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IDefaultFristBehoerden;
import com.beltavia.tax.data.IDefaultFristBehoerdenExt;

import java.util.HashMap;
import java.util.Map;

public final class DefaultFristBehoerden {

	private DefaultFristBehoerden() {
		// prevent instantiation.
		throw new RuntimeException("Attempt to instantiate factory class DefaultFristBehoerden");
	}

	/**
	 * Builds a new provider on every call, and a null module throws NullPointerException at the
	 * switch. The ids after the module are NP, JP and SP in that order. For example, BL (0, 4, 4)
	 * makes getNp return null, while JP and SP both resolve entry 4. Modules not listed fall to
	 * the default branch and get no defaults.
	 */
	public static IDefaultFristBehoerden get(Module module) {
		switch (module) {
		case AG:
			return new NoDefaultFristBehoerdenProvider();
		case AI:
			return new FristBehoerdenProvider(Module.AI, 2, 2, 2);
		case AR:
			return new FristBehoerdenProvider(Module.AR, 5, 5, 5);
		case BE:
			return new NoDefaultFristBehoerdenProvider();
		case BL:
			return new FristBehoerdenProvider(Module.BL, 0, 4, 4);
		case BS:
			// BS and SO also map the company type key "type_JP_KK" to a JP id of its own, which
			// only getJp(String) consults. For BS that key resolves id 6, while any other type
			// falls back to the plain JP id 7.
			FristBehoerdenProvider providerBS = new FristBehoerdenProvider(Module.BS, 6, 7, 6);
			Map<String, Integer> jpCompanyTypes = new HashMap<>();
			jpCompanyTypes.put("type_JP_KK", 6);
			providerBS.setJpCompanyTypes(jpCompanyTypes);
			return providerBS; 
		case FL:
			return new NoDefaultFristBehoerdenProvider();
		case FR:
			return new FristBehoerdenProvider(Module.FR, 1492, 9, 9);
		case GE:
			return new FristBehoerdenProvider(Module.GE, 10, 10, 10);
		case GL:
			return new FristBehoerdenProvider(Module.GL, 11, 11, 11);
		case GR:
			return new FristBehoerdenProvider(Module.GR, 12, 12, 12);
		case JU:
			return new FristBehoerdenProvider(Module.JU, 13, 14, 14);
		case LU:
			return new FristBehoerdenProvider(Module.LU, 0, 23, 23);
		case NE:
			return new FristBehoerdenProvider(Module.NE, 15, 1650, 15);
		case NW:
			return new NoDefaultFristBehoerdenProvider();
		case OW:
			return new FristBehoerdenProvider(Module.OW, 17, 17, 17);
		case SG:
			return new NoDefaultFristBehoerdenProvider();
		case SH:
			return new NoDefaultFristBehoerdenProvider();
		case SO:
			FristBehoerdenProvider providerSO = new FristBehoerdenProvider(Module.SO, 1626, 26, 1626);
			Map<String, Integer> jpCompanyTypesSO = new HashMap<>();
			jpCompanyTypesSO.put("type_JP_KK", 1652);
			providerSO.setJpCompanyTypes(jpCompanyTypesSO);
			return providerSO; 
		case SZ:
			return new NoDefaultFristBehoerdenProvider();
		case TG:
			return new NoDefaultFristBehoerdenProvider();
		case TI:
			return new FristBehoerdenProvider(Module.TI, 0, 18, 0);
		case UR:
			return new FristBehoerdenProvider(Module.UR, 0, 19, 0);
		case VD:
			return new FristBehoerdenProvider(Module.VD, 1628, 20, 20);
		case VS:
			return new FristBehoerdenProvider(Module.VS, 21, 22, 22);
		case ZG:
			return new FristBehoerdenProvider(Module.ZG, 29, 1, 29);
		case ZH:
			return new NoDefaultFristBehoerdenProvider();
		default:
			return new NoDefaultFristBehoerdenProvider();
		}
	}
	
	/**
	 * Null-object provider: every IBehoerde getter returns null and every id getter returns 0,
	 * which matches how FristBehoerdenProvider reports an id of 0.
	 */
	private static final class NoDefaultFristBehoerdenProvider implements IDefaultFristBehoerden {
		@Override
		public IBehoerde getNp() {
			return null;
		}
		@Override
		public IBehoerde getJp() {
			return null;
		}
		@Override
		public IBehoerde getSp() {
			return null;
		}
		@Override
		public int getNpId() {
			return 0;
		}
		@Override
		public int getJpId() {
			return 0;
		}
		@Override
		public int getSpId() {
			return 0;
		}
	}
	
	/**
	 * Holds fixed ids per case plus an optional company type map. Getters whose id is 0 or
	 * negative return null without touching module data.
	 */
	private static final class FristBehoerdenProvider implements IDefaultFristBehoerdenExt {
		private final Module m_kt;
		private final int m_npId;
		private final int m_jpId;
		private final int m_spId;
		/**
		 * Stays null unless setJpCompanyTypes is called, which get does only for BS and SO. The
		 * map is kept by reference, not copied.
		 */
		private Map<String, Integer> m_jpCompanyTypes;

		public FristBehoerdenProvider(Module kt, int idNp, int idJp, int idSp) {
			m_kt = kt;
			m_npId = idNp;
			m_jpId = idJp;
			m_spId = idSp;
		}

		public void setJpCompanyTypes(Map<String, Integer> jpCompanyTypes) {
			m_jpCompanyTypes = jpCompanyTypes;
		}

		@Override
		public IBehoerde getNp() {
			// Each call creates a TaxRates and fetches the module data anew, so the lookup cost
			// recurs on every call.
			return (m_npId>0)?new TaxRates().getModuleData(m_kt).getBehoerden().get(m_npId):null;
		}

		@Override
		public IBehoerde getJp() {
			return (m_jpId>0)?new TaxRates().getModuleData(m_kt).getBehoerden().get(m_jpId):null;
		}

		@Override
		public IBehoerde getJp(String companyType) {
			if(null != m_jpCompanyTypes) {
				Integer id = m_jpCompanyTypes.get(companyType);
				if(null != id) {
					return new TaxRates().getModuleData(m_kt).getBehoerden().get(id);
				}
			}
			return getJp();
		}

		@Override
		public IBehoerde getSp() {
			return (m_spId>0)?new TaxRates().getModuleData(m_kt).getBehoerden().get(m_spId):null;
		}

		@Override
		public int getNpId() {
			return m_npId;
		}

		@Override
		public int getJpId() {
			return m_jpId;
		}

		@Override
		public int getSpId() {
			return m_spId;
		}
	}
}
