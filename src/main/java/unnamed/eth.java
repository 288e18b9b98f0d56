package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module VS.
 */
public class eth extends SecuritiesSettings {

	public eth(int year) {
		super(ModuleType.VS, year);
	}
}
