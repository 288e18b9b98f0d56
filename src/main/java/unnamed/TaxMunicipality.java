package unnamed;

import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The name of the locality of the tax domicile, by its number in the module's data; null for an unknown one.
 * <pre>
 * taxMunicipality(globalsIntf, localityNumber [, cantonCode])
 * </pre>
 */
public class TaxMunicipality extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "taxMunicipality";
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
		return locality != null ? locality.getName() : null;
	}
}
