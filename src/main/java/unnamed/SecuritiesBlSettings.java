package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module BL.
 */
public class SecuritiesBlSettings extends SecuritiesSettings {

	public SecuritiesBlSettings(int year) {
		super(ModuleType.BL, year);
	}
}
