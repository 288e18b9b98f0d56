package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module LU.
 */
public class esv extends SecuritiesSettings {

	public esv(int year) {
		super(ModuleType.LU, year);
	}
}
