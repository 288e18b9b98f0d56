package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module SG.
 */
public class esz extends SecuritiesSettings {

	public esz(int year) {
		super(ModuleType.SG, year);
	}
}
