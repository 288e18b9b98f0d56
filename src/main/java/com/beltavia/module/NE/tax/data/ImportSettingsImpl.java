package com.beltavia.module.NE.tax.data;

import unnamed.DeductionTaxSettings;
import unnamed.DomainEnvironment;

/**
 * The settings of the NE declaration: the deduction functions, processors and tables of the form
 * family, registered with the environments of the NE model and of its imports.
 */
public class ImportSettingsImpl extends DeductionTaxSettings {

	public ImportSettingsImpl(DomainEnvironment modelRegistry, DomainEnvironment importRegistry) {
		super(modelRegistry, importRegistry);
	}
}
