package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module LU.
 */
public class SecuritiesLuSettings extends SecuritiesSettings {

	public SecuritiesLuSettings(int year) {
		super(ModuleType.LU, year);
	}
}
