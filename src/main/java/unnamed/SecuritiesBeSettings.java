package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module BE.
 */
public class SecuritiesBeSettings extends SecuritiesSettings {

	public SecuritiesBeSettings(int year) {
		super(ModuleType.BE, year);
	}
}
