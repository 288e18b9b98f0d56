package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of one module for a tax year, shared by the securities services that
 * SecuritiesServiceFactory registers for that module.
 */
public abstract class SecuritiesSettings {

	private final ModuleType moduleType;
	private final int taxYear;

	protected SecuritiesSettings(ModuleType moduleType, int taxYear) {
		this.moduleType = moduleType;
		this.taxYear = taxYear;
	}

	public ModuleType getModuleType() {
		return moduleType;
	}

	public int getTaxYear() {
		return taxYear;
	}
}
