package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module FR.
 */
public class esq extends SecuritiesSettings {

	public esq(int year) {
		super(ModuleType.FR, year);
	}
}
