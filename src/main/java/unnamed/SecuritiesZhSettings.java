package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module ZH.
 */
public class SecuritiesZhSettings extends SecuritiesSettings {

	public SecuritiesZhSettings(int year) {
		super(ModuleType.ZH, year);
	}
}
