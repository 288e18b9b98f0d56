package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The securities service of the modules other than VD and ZH.
 */
public class SecuritiesValueCalculator extends SecuritiesService implements SecuritiesValueService {

	public SecuritiesValueCalculator(ITaxRegistry registry, SecuritiesSettings settings) {
		super(registry, settings);
	}
}
