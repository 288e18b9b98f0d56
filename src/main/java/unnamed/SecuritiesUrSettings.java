package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module UR.
 */
public class SecuritiesUrSettings extends SecuritiesSettings {

	public SecuritiesUrSettings(int year) {
		super(ModuleType.UR, year);
	}
}
