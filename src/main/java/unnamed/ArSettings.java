package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;

/**
 * The social deduction figures of the canton AR for a tax year.
 */
public class ArSettings extends ModuleCalculatorSettings {

	public ArSettings(ITaxDataProvider taxDataProvider, int taxYear) {
		super(taxDataProvider, taxYear, Module.AR);
	}
}
