/*
 * Implements SecuritiesIncomeService only by passing the registry and a module's securities
 * settings to SecuritiesService, whose behaviour it inherits unchanged.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The securities income service.
 */
public class SecuritiesIncomeCalculator extends SecuritiesService implements SecuritiesIncomeService {

	public SecuritiesIncomeCalculator(ITaxRegistry registry, SecuritiesSettings settings) {
		super(registry, settings);
	}
}
