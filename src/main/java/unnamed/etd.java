package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module TG.
 */
public class etd extends SecuritiesSettings {

	public etd(int year) {
		super(ModuleType.TG, year);
	}
}
