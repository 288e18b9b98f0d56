package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module GL.
 */
public class SecuritiesGlSettings extends SecuritiesSettings {

	public SecuritiesGlSettings(int year) {
		super(ModuleType.GL, year);
	}
}
