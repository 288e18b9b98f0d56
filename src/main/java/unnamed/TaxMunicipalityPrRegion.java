package unnamed;

import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The political municipality the locality of the tax domicile belongs to, by the locality's number in the module's data; null for an unknown one.
 * <pre>
 * taxMunicipalityPrRegion(globalsIntf, localityNumber [, cantonCode])
 * </pre>
 */
public class TaxMunicipalityPrRegion extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "taxMunicipalityPrRegion";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, localityNumber [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 2;
	}

	@Override
	protected int getMaxArgs() {
		return 3;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		Object id = getParam(1).evaluate(context);
		IUtcTaxGlobalsCH globals = getGlobals(context);
		ITaxRates rates = getTaxRates(globals);
		if (!(id instanceof Number) || rates == null) {
			return null;
		}
		IWGemeinde locality = rates.getModuleData(getModule(globals, getCanton(context))).getWGemeinden().getWGemeinde(((Number) id).intValue());
		return locality != null ? BigDecimal.valueOf(locality.getVGemeindeId()) : null;
	}
}
