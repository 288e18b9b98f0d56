package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module TG.
 */
public class SecuritiesTgSettings extends SecuritiesSettings {

	public SecuritiesTgSettings(int year) {
		super(ModuleType.TG, year);
	}
}
