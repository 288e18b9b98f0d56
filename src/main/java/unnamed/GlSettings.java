package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;

/**
 * The social deduction figures of the canton GL for a tax year.
 */
public class GlSettings extends ModuleCalculatorSettings implements ChildDeductionConfig {

	public GlSettings(ITaxDataProvider taxDataProvider, int taxYear) {
		super(taxDataProvider, taxYear, Module.GL);
	}

	@Override
	public double getIncomeThreshold() {
		return figure(ModuleConfigurationKeysNP.ChildcareCostLimit, "childcare cost limit").doubleValue();
	}
}
