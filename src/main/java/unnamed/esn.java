package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module BL.
 */
public class esn extends SecuritiesSettings {

	public esn(int year) {
		super(ModuleType.BL, year);
	}
}
