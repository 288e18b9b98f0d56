package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module BS.
 */
public class SecuritiesBsSettings extends SecuritiesSettings {

	public SecuritiesBsSettings(int year) {
		super(ModuleType.BS, year);
	}
}
