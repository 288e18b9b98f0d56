package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module NE.
 */
public class SecuritiesNeSettings extends SecuritiesSettings {

	public SecuritiesNeSettings(int year) {
		super(ModuleType.NE, year);
	}
}
