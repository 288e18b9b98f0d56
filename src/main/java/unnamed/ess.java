package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module GL.
 */
public class ess extends SecuritiesSettings {

	public ess(int year) {
		super(ModuleType.GL, year);
	}
}
