package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module ZG.
 */
public class SecuritiesZgSettings extends SecuritiesSettings {

	public SecuritiesZgSettings(int year) {
		super(ModuleType.ZG, year);
	}
}
