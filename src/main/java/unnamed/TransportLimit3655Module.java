/*
 * Module variant with a transport limit of 3655 and a flat main reduction whose fixed amount
 * equals its minimum threshold.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

public class TransportLimit3655Module extends IndividualTaxModule {

	public TransportLimit3655Module(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType, int taxyear) {
		super(taxDataProvider, module, moduleType, taxyear);
	}

	@Override
	protected ReductionConfig initFurther() {
		IBaPauschalHaupterwerb pauschalHaupterwerb = getConstants().getPauschalHaupterwerb();
		// The minimum threshold is passed as both the threshold and the fixed amount.
		return new FlatAllowance(this, pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getMaxValue(), 
				pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getPercent(), 0.0, true);
	}

	@Override
	protected BigDecimal initTransportLimit() {
		// Used only when a module is set; otherwise the base fixes the limit at 3000.
		return BigDecimal.valueOf(3655);
	}
}
