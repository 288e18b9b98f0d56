package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module GE.
 */
public class esr extends SecuritiesSettings {

	public esr(int year) {
		super(ModuleType.GE, year);
	}
}
