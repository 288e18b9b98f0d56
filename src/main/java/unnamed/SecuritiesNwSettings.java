package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module NW.
 */
public class SecuritiesNwSettings extends SecuritiesSettings {

	public SecuritiesNwSettings(int year) {
		super(ModuleType.NW, year);
	}
}
