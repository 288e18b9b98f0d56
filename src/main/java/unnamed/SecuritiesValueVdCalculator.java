package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The securities service of the module VD.
 */
public class SecuritiesValueVdCalculator extends SecuritiesService implements SecuritiesValueService {

	public SecuritiesValueVdCalculator(ITaxRegistry registry, SecuritiesSettings settings) {
		super(registry, settings);
	}
}
