package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module AG.
 */
public class esk extends SecuritiesSettings {

	public esk(int year) {
		super(ModuleType.AG, year);
	}
}
