/*
 * Module variant with a nine-step car tariff table of minimum values, a flat main reduction that
 * also carries a fixed amount, and a transport limit of 6000.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

public class NineStepCarModule extends IndividualTaxModule {

	public NineStepCarModule(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType, int taxyear) {
		super(taxDataProvider, module, moduleType, taxyear);
	}

	@Override
	protected double minStepValueCar(int step) {
		// Index 0 and any index past 8 give 0, which TransportRate stores as a null step; e.g. the
		// third band (index 2) gets 6700.
		switch (step) {
			case 0:
				return 0;
			case 1:
				return 5250;
			case 2:
				return 6700;
			case 3:
				return 8000;
			case 4:
				return 9150;
			case 5:
				return 10150;
			case 6:
				return 11000;
			case 7:
				return 12250;
			case 8:
				return 12900;
			default:
				return 0;
		}
	}

	@Override
	protected ReductionConfig initFurther() {
		IBaPauschalHaupterwerb pauschalHaupterwerb = getConstants().getPauschalHaupterwerb();
		// The minimum threshold is passed twice, once as the threshold and once as the fixed
		// amount.
		return new FlatAllowance(this, pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getMaxValue(), 
				pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getPercent(), 0.0, true);
	}

	@Override
	protected BigDecimal initTransportLimit() {
		// Takes effect only when a module is set; a null module gets 3000 from the base
		// constructor.
		return BigDecimal.valueOf(6000);
	}

}
