package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The securities service of the module VD.
 */
public class etl extends SecuritiesService implements esh {

	public etl(ITaxRegistry registry, SecuritiesSettings settings) {
		super(registry, settings);
	}
}
