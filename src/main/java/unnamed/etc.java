package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module SZ.
 */
public class etc extends SecuritiesSettings {

	public etc(int year) {
		super(ModuleType.SZ, year);
	}
}
