package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module SH.
 */
public class eta extends SecuritiesSettings {

	public eta(int year) {
		super(ModuleType.SH, year);
	}
}
