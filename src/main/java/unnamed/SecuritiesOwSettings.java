package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module OW.
 */
public class SecuritiesOwSettings extends SecuritiesSettings {

	public SecuritiesOwSettings(int year) {
		super(ModuleType.OW, year);
	}
}
