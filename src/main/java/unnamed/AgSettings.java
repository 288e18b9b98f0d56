package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;

/**
 * The social deduction figures of the canton AG for a tax year.
 */
public class AgSettings extends ModuleCalculatorSettings {

	public AgSettings(ITaxDataProvider taxDataProvider, int taxYear) {
		super(taxDataProvider, taxYear, Module.AG);
	}
}
