package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module BS.
 */
public class eso extends SecuritiesSettings {

	public eso(int year) {
		super(ModuleType.BS, year);
	}
}
