/*
 * Module variant that differs from the base only in a transport limit of 3000.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

public class TransportLimit3000Module extends IndividualTaxModule {

	public TransportLimit3000Module(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType, int taxyear) {
		super(taxDataProvider, module, moduleType, taxyear);
	}

	@Override
	protected BigDecimal initTransportLimit() {
		// This is the same value the base uses when no module is set, so the limit is 3000 either
		// way.
		return BigDecimal.valueOf(3000);
	}
}
