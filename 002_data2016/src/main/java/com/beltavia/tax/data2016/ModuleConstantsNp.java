package com.beltavia.tax.data2016;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;

import java.math.BigDecimal;

/**
 * Constants for natural persons of a module (or, without a module, of the federal level) for 2016:
 * job-expense flat rates and the limit for donations to political parties.
 * <p>
 * The 2016 data holds none of these tables. Every amount, rate and limit is therefore 0 and the
 * car tariff has no band, which the job-expense calculations read as "no such allowance"; the
 * configuration holds no value.
 */
public class ModuleConstantsNp implements IModuleConstantsNp, IConfiguration {

	/** Percentage between a lower and an upper amount; all 0 (not in the data). */
	private static final class Pauschale implements IBaPauschalHaupterwerb, IBaPauschalNebenerwerb {
		@Override
		public double getPercent() {
			return 0;
		}

		@Override
		public double getMinThreshold() {
			return 0;
		}

		@Override
		public double getMaxValue() {
			return 0;
		}

		@Override
		public double getAltPercent() {
			return 0;
		}

		@Override
		public double getIncomeLimit() {
			return 0;
		}
	}

	/** Kilometre prices; none in the data. */
	private static final class PriceKM implements IBaPriceKM {
		private static final double[] NO_BANDS = new double[0];

		@Override
		public double getPriceMoto() {
			return 0;
		}

		@Override
		public double[] getAutoPrices() {
			return NO_BANDS.clone();
		}

		@Override
		public double getPriceAuto(int band) {
			return NO_BANDS[band];
		}

		@Override
		public double getDistance(int band) {
			return NO_BANDS[band];
		}
	}

	/** The federal constants. */
	public ModuleConstantsNp() {
	}

	/** The constants of that module (the data holds the same empty tables for every module). */
	public ModuleConstantsNp(Module module) {
	}

	@Override
	public IBaPauschalHaupterwerb getPauschalHaupterwerb() {
		return new Pauschale();
	}

	@Override
	public IBaPauschalNebenerwerb getPauschalNebenerwerb() {
		return new Pauschale();
	}

	@Override
	public IBaPriceKM getPriceKM() {
		return new PriceKM();
	}

	@Override
	public double get_BA_Fahrrad() {
		return 0;
	}

	@Override
	public double get_BA_Verpflegung_Full() {
		return 0;
	}

	@Override
	public double get_BA_Verpflegung_Half() {
		return 0;
	}

	@Override
	public double get_BA_Max_Verpflegung_Full() {
		return 0;
	}

	@Override
	public double get_BA_Max_Verpflegung_Half() {
		return 0;
	}

	@Override
	public double get_BA_Schichtarbeit() {
		return 0;
	}

	@Override
	public double get_BA_SchichtarbeitHalf() {
		return 0;
	}

	@Override
	public double get_BA_Max_Schichtarbeit() {
		return 0;
	}

	@Override
	public double get_BA_Max_SchichtarbeitHalf() {
		return 0;
	}

	@Override
	public double get_BA_Wochenaufenthalt_Full() {
		return 0;
	}

	@Override
	public double get_BA_Wochenaufenthalt_Half() {
		return 0;
	}

	@Override
	public double get_BA_Max_Wochenaufenthalt_Full() {
		return 0;
	}

	@Override
	public double get_BA_Max_Wochenaufenthalt_Half() {
		return 0;
	}

	@Override
	public int get_BA_Max_Working_Days() {
		return 0;
	}

	@Override
	public double get_BA_Pauschal_Weitebildungskosten() {
		return 0;
	}

	@Override
	public double get_ZW_Parteien_Max_Abzug(boolean couple) {
		return 0;
	}

	@Override
	public BigDecimal get(ModuleConfigurationKeysNP key) {
		return null;
	}
}
