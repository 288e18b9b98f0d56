package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module CH.
 */
public class SecuritiesChSettings extends SecuritiesSettings {

	public SecuritiesChSettings(int year) {
		super(ModuleType.CH, year);
	}
}
