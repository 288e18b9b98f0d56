package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module SZ.
 */
public class SecuritiesSzSettings extends SecuritiesSettings {

	public SecuritiesSzSettings(int year) {
		super(ModuleType.SZ, year);
	}
}
