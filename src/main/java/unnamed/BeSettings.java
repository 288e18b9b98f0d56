package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;

/**
 * The social deduction figures of the canton BE for a tax year.
 */
public class BeSettings extends ModuleCalculatorSettings {

	public BeSettings(ITaxDataProvider taxDataProvider, int taxYear) {
		super(taxDataProvider, taxYear, Module.BE);
	}
}
