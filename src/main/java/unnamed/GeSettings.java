/*
 * Supplies the GE child limits of ChildLimitConfig, each read through the base class's figure from
 * a module configuration key for the tax year given to the constructor.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;

import java.math.BigDecimal;

/**
 * The social deduction figures of the canton GE for a tax year.
 */
public class GeSettings extends ModuleCalculatorSettings implements ChildLimitConfig {

	public GeSettings(ITaxDataProvider taxDataProvider, int taxYear) {
		super(taxDataProvider, taxYear, Module.GE);
	}

	@Override
	public BigDecimal getAssetLimit() {
		return figure(ModuleConfigurationKeysNP.ChildAssetLimit, "asset limit of a child");
	}

	@Override
	public BigDecimal getIncomeLowerLimit() {
		// From this own income on a child counts only half; the upper limit marks where it stops
		// counting.
		return figure(ModuleConfigurationKeysNP.ChildIncomeLowerLimit, "own income from which a child counts half");
	}

	@Override
	public BigDecimal getIncomeUpperLimit() {
		return figure(ModuleConfigurationKeysNP.ChildIncomeUpperLimit, "own income from which a child counts no more");
	}
}
