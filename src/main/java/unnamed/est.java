package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module GR.
 */
public class est extends SecuritiesSettings {

	public est(int year) {
		super(ModuleType.GR, year);
	}
}
