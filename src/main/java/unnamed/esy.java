package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module OW.
 */
public class esy extends SecuritiesSettings {

	public esy(int year) {
		super(ModuleType.OW, year);
	}
}
