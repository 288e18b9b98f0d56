package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module JU.
 */
public class esu extends SecuritiesSettings {

	public esu(int year) {
		super(ModuleType.JU, year);
	}
}
