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
 * The 2016 data holds none of the job-expense tables, so each of their getters reports the missing
 * data, as does the party limit; the configuration holds no value.
 */
public class ModuleConstantsNp implements IModuleConstantsNp, IConfiguration {

	private final String level;

	/** The federal constants. */
	public ModuleConstantsNp() {
		this(Module.CH);
	}

	/** The constants of that module (the data holds the same empty tables for every module). */
	public ModuleConstantsNp(Module module) {
		level = String.valueOf(module);
	}

	private IllegalStateException missing(String what) {
		return new IllegalStateException("The 2016 tax data holds no job-expense " + what + " for " + level + ".");
	}

	@Override
	public IBaPauschalHaupterwerb getPauschalHaupterwerb() {
		throw missing("flat rate of the main occupation");
	}

	@Override
	public IBaPauschalNebenerwerb getPauschalNebenerwerb() {
		throw missing("flat rate of the sideline occupation");
	}

	@Override
	public IBaPriceKM getPriceKM() {
		throw missing("kilometre prices");
	}

	@Override
	public double get_BA_Fahrrad() {
		throw missing("bicycle allowance");
	}

	@Override
	public double get_BA_Verpflegung_Full() {
		throw missing("meal allowance");
	}

	@Override
	public double get_BA_Verpflegung_Half() {
		throw missing("reduced meal allowance");
	}

	@Override
	public double get_BA_Max_Verpflegung_Full() {
		throw missing("meal allowance limit");
	}

	@Override
	public double get_BA_Max_Verpflegung_Half() {
		throw missing("reduced meal allowance limit");
	}

	@Override
	public double get_BA_Schichtarbeit() {
		throw missing("shift work allowance");
	}

	@Override
	public double get_BA_SchichtarbeitHalf() {
		throw missing("reduced shift work allowance");
	}

	@Override
	public double get_BA_Max_Schichtarbeit() {
		throw missing("shift work allowance limit");
	}

	@Override
	public double get_BA_Max_SchichtarbeitHalf() {
		throw missing("reduced shift work allowance limit");
	}

	@Override
	public double get_BA_Wochenaufenthalt_Full() {
		throw missing("weekday stay allowance");
	}

	@Override
	public double get_BA_Wochenaufenthalt_Half() {
		throw missing("reduced weekday stay allowance");
	}

	@Override
	public double get_BA_Max_Wochenaufenthalt_Full() {
		throw missing("weekday stay allowance limit");
	}

	@Override
	public double get_BA_Max_Wochenaufenthalt_Half() {
		throw missing("reduced weekday stay allowance limit");
	}

	@Override
	public int get_BA_Max_Working_Days() {
		throw missing("number of working days");
	}

	@Override
	public double get_BA_Pauschal_Weitebildungskosten() {
		throw missing("flat rate for further training");
	}

	@Override
	public double get_ZW_Parteien_Max_Abzug(boolean couple) {
		throw new IllegalStateException("The 2016 tax data holds no limit for donations to political parties for " + level + ".");
	}

	@Override
	public BigDecimal get(ModuleConfigurationKeysNP key) {
		return null;
	}
}
