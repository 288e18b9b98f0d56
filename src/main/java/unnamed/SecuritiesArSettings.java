package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module AR.
 */
public class SecuritiesArSettings extends SecuritiesSettings {

	public SecuritiesArSettings(int year) {
		super(ModuleType.AR, year);
	}
}
