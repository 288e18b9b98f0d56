package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

/**
 * Base of the securities services: the registry and the securities settings of the module. They
 * read no input value of the calculation.
 */
public abstract class SecuritiesService extends UTCAbstractTaxCalcService<SecuritiesSettings> {

	protected SecuritiesService(ITaxRegistry registry, SecuritiesSettings settings) {
		super(registry, settings);
	}

	@Override
	public boolean requires(IUtcId id) {
		return false;
	}
}
