package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module BE.
 */
public class esm extends SecuritiesSettings {

	public esm(int year) {
		super(ModuleType.BE, year);
	}
}
