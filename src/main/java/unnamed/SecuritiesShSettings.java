package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module SH.
 */
public class SecuritiesShSettings extends SecuritiesSettings {

	public SecuritiesShSettings(int year) {
		super(ModuleType.SH, year);
	}
}
