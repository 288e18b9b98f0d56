package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;

import java.math.BigDecimal;

/**
 * Configuration values of a module, by key.
 */
public interface IConfiguration {
	/**
	 * @return the value, or null when the module has none for that key
	 */
	BigDecimal get(ModuleConfigurationKeysNP key);
}
