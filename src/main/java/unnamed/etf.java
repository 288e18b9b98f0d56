package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module UR.
 */
public class etf extends SecuritiesSettings {

	public etf(int year) {
		super(ModuleType.UR, year);
	}
}
