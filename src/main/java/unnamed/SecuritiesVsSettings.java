package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module VS.
 */
public class SecuritiesVsSettings extends SecuritiesSettings {

	public SecuritiesVsSettings(int year) {
		super(ModuleType.VS, year);
	}
}
