package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module SO.
 */
public class SecuritiesSoSettings extends SecuritiesSettings {

	public SecuritiesSoSettings(int year) {
		super(ModuleType.SO, year);
	}
}
