package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module SG.
 */
public class SecuritiesSgSettings extends SecuritiesSettings {

	public SecuritiesSgSettings(int year) {
		super(ModuleType.SG, year);
	}
}
