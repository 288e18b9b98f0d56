package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module NW.
 */
public class esx extends SecuritiesSettings {

	public esx(int year) {
		super(ModuleType.NW, year);
	}
}
