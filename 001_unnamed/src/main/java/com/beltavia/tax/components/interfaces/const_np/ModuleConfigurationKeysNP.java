package com.beltavia.tax.components.interfaces.const_np;

/**
 * Keys of the module configuration values for natural persons.
 */
public enum ModuleConfigurationKeysNP {
	/** Income up to which a person is exempt from the fire-service levy. */
	FireServiceExempt
}
