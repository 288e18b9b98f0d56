package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The securities service of the module ZH.
 */
public class SecuritiesValueZhCalculator extends SecuritiesService implements SecuritiesValueService {

	public SecuritiesValueZhCalculator(ITaxRegistry registry, SecuritiesSettings settings) {
		super(registry, settings);
	}
}
