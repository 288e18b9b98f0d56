package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module ZG.
 */
public class eti extends SecuritiesSettings {

	public eti(int year) {
		super(ModuleType.ZG, year);
	}
}
