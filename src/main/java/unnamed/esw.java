package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module NE.
 */
public class esw extends SecuritiesSettings {

	public esw(int year) {
		super(ModuleType.NE, year);
	}
}
