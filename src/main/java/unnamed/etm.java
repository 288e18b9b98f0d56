package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The securities service of the module ZH.
 */
public class etm extends SecuritiesService implements esh {

	public etm(ITaxRegistry registry, SecuritiesSettings settings) {
		super(registry, settings);
	}
}
