package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module GR.
 */
public class SecuritiesGrSettings extends SecuritiesSettings {

	public SecuritiesGrSettings(int year) {
		super(ModuleType.GR, year);
	}
}
