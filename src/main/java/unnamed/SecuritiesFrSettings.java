package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module FR.
 */
public class SecuritiesFrSettings extends SecuritiesSettings {

	public SecuritiesFrSettings(int year) {
		super(ModuleType.FR, year);
	}
}
