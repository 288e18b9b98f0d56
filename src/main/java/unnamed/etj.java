package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module ZH.
 */
public class etj extends SecuritiesSettings {

	public etj(int year) {
		super(ModuleType.ZH, year);
	}
}
