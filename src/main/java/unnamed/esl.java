package unnamed;

import com.beltavia.utc.calc.core.ModuleType;

/**
 * The securities settings of the module AR.
 */
public class esl extends SecuritiesSettings {

	public esl(int year) {
		super(ModuleType.AR, year);
	}
}
