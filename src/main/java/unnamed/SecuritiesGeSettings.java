package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module GE.
 */
public class SecuritiesGeSettings extends SecuritiesSettings {

	public SecuritiesGeSettings(int year) {
		super(ModuleType.GE, year);
	}
}
