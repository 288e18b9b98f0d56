package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module TI.
 */
public class ete extends SecuritiesSettings {

	public ete(int year) {
		super(ModuleType.TI, year);
	}
}
