package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;

import java.math.BigDecimal;

/**
 * The social deduction figures of the canton NE for a tax year.
 */
public class NeSettings extends ModuleCalculatorSettings {

	public NeSettings(ITaxDataProvider taxDataProvider, int taxYear) {
		super(taxDataProvider, taxYear, Module.NE);
	}

	/**
	 * The child reduction of the state tax that the NE parameters of the tax data give.
	 */
	@Override
	public BigDecimal parentsTaxReduction() {
		return BigDecimal.valueOf(getTaxRates().getNEParameters().getKinderAbzugStaatsteuer());
	}
}
