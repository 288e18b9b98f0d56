/*
 * Module variant with a seven-step car tariff table of minimum values and a flat main reduction
 * whose fixed amount equals its minimum threshold.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.utc.calc.core.ModuleType;

public class SevenStepCarModule extends IndividualTaxModule {

	public SevenStepCarModule(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType, int taxyear) {
		super(taxDataProvider, module, moduleType, taxyear);
	}

	@Override
	protected double minStepValueCar(int step) {
		// Index 0 and any index past 6 give 0, which TransportRate stores as a null step; e.g.
		// index 3 gets 9800.
		switch (step) {
			case 0:
				return 0;
			case 1:
				return 5250;
			case 2:
				return 7750;
			case 3:
				return 9800;
			case 4:
				return 11250;
			case 5:
				return 12375;
			case 6:
				return 13325;
			default:
				return 0;
		}
	}

	@Override
	protected ReductionConfig initFurther() {
		IBaPauschalHaupterwerb pauschalHaupterwerb = getConstants().getPauschalHaupterwerb();
		// The minimum threshold doubles as the fixed amount.
		return new FlatAllowance(this, pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getMaxValue(), 
				pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getPercent(), 0.0, true);
	}

}
