package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module SO.
 */
public class etb extends SecuritiesSettings {

	public etb(int year) {
		super(ModuleType.SO, year);
	}
}
