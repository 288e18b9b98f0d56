package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module TI.
 */
public class SecuritiesTiSettings extends SecuritiesSettings {

	public SecuritiesTiSettings(int year) {
		super(ModuleType.TI, year);
	}
}
