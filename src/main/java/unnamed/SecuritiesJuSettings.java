package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module JU.
 */
public class SecuritiesJuSettings extends SecuritiesSettings {

	public SecuritiesJuSettings(int year) {
		super(ModuleType.JU, year);
	}
}
