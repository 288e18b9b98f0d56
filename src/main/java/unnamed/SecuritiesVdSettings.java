package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module VD.
 */
public class SecuritiesVdSettings extends SecuritiesSettings {

	public SecuritiesVdSettings(int year) {
		super(ModuleType.VD, year);
	}
}
