package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The securities service of the modules other than VD and ZH.
 */
public class etk extends SecuritiesService implements esh {

	public etk(ITaxRegistry registry, SecuritiesSettings settings) {
		super(registry, settings);
	}
}
