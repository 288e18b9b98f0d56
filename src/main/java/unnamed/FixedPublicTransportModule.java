/*
 * Module variant whose public transport table is one band with distance 500 and no price or
 * minimum step.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

public class FixedPublicTransportModule extends IndividualTaxModule {

	public FixedPublicTransportModule(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType, int taxyear) {
		super(taxDataProvider, module, moduleType, taxyear);
	}

	@Override
	protected CarTariffBand[] initTransportPublic() {
		CarTariffBand[] epps  =  new CarTariffBand[1];
		// Built as a TransportRate, not the base's PublicTransportRate; the zero price and step
		// become null.
		epps[0] = new TransportRate(this, 500, 0.0d, 0.0d); 
		return epps;		
	}
}
