package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;

/**
 * Constants of a module (or the federal level) for natural persons: job-expense flat rates
 * (Berufsauslagen, BA) and the maximum deduction for donations to political parties (ZW).
 */
public interface IModuleConstantsNp {
	IBaPauschalHaupterwerb getPauschalHaupterwerb();

	IBaPauschalNebenerwerb getPauschalNebenerwerb();

	IBaPriceKM getPriceKM();

	double get_BA_Fahrrad();

	double get_BA_Verpflegung_Full();

	double get_BA_Verpflegung_Half();

	double get_BA_Max_Verpflegung_Full();

	double get_BA_Max_Verpflegung_Half();

	double get_BA_Schichtarbeit();

	double get_BA_SchichtarbeitHalf();

	double get_BA_Max_Schichtarbeit();

	double get_BA_Max_SchichtarbeitHalf();

	double get_BA_Wochenaufenthalt_Full();

	double get_BA_Wochenaufenthalt_Half();

	double get_BA_Max_Wochenaufenthalt_Full();

	double get_BA_Max_Wochenaufenthalt_Half();

	int get_BA_Max_Working_Days();

	double get_BA_Pauschal_Weitebildungskosten();

	double get_ZW_Parteien_Max_Abzug(boolean couple);
}
