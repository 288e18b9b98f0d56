package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;

/**
 * The social deduction figures of the canton AI for a tax year.
 */
public class AiSettings extends ModuleCalculatorSettings {

	public AiSettings(ITaxDataProvider taxDataProvider, int taxYear) {
		super(taxDataProvider, taxYear, Module.AI);
	}
}
