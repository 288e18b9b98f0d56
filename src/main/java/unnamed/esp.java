package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module CH.
 */
public class esp extends SecuritiesSettings {

	public esp(int year) {
		super(ModuleType.CH, year);
	}
}
