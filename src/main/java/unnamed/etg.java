package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module VD.
 */
public class etg extends SecuritiesSettings {

	public etg(int year) {
		super(ModuleType.VD, year);
	}
}
