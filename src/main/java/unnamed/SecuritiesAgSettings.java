package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module AG.
 */
public class SecuritiesAgSettings extends SecuritiesSettings {

	public SecuritiesAgSettings(int year) {
		super(ModuleType.AG, year);
	}
}
