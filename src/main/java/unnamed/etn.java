package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;

/**
 * The securities income service.
 */
public class etn extends SecuritiesService implements esi {

	public etn(ITaxRegistry registry, SecuritiesSettings settings) {
		super(registry, settings);
	}
}
