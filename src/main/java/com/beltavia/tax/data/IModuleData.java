package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;

/**
 * The data of one module (canton) in a tax year: authorities, municipalities, multipliers,
 * tariffs and participation rules.
 */
public interface IModuleData {
	Module getModule();

	IBehoerdenProvider getBehoerden();

	/**
	 * @return the cantonal multiplier
	 */
	double getModuleSteuerfuss();

	IVGemeindeProvider getVGemeinden();

	IWGemeindeProvider getWGemeinden();

	IKGemeindeProvider getKGemeinden();

	ISGemeindeProvider getSGemeinden();

	IDividendenprivileg getBeteiligungsRegeln();

	/**
	 * @return the tariff, or null when the module has none of that kind
	 */
	ITarif getTarif(Tarif tarif);
}
