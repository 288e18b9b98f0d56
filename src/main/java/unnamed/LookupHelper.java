package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IVGemeinde;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the municipalities of a tax module by name, in the module's data for the current year.
 */
public final class LookupHelper {

	private LookupHelper() {
	}

	public static List<IVGemeinde> lookup(Module region, String key) {
		List<IVGemeinde> found = new ArrayList<IVGemeinde>();
		IModuleData data = TaxRatesFactory.getModuleData(region.name(), AppContext.getInstance().getYear());
		if (data == null || key == null) {
			return found;
		}
		for (IVGemeinde gemeinde : data.getVGemeinden().getVGemeinden()) {
			if (gemeinde.getName().equalsIgnoreCase(key.trim())) {
				found.add(gemeinde);
			}
		}
		return found;
	}
}
