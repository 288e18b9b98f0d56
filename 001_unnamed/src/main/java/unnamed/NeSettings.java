package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;

/**
 * The social deduction figures of the canton NE for a tax year.
 */
public class NeSettings extends ModuleCalculatorSettings {

	public NeSettings(ITaxDataProvider taxDataProvider, int taxYear) {
		super(taxDataProvider, taxYear, Module.NE);
	}
}
