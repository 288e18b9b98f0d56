package unnamed;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The taxed part of the asset of qualified participations: the asset at the module's reduced rate where it supports one, else in full.
 * <pre>
 * investmentsPartialTaxation(globalsIntf, asset [, cantonCode])
 * </pre>
 */
public class InvestmentsPartialTaxation extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "investmentsPartialTaxation";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, asset [, cantonCode])";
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
		IUtcTaxGlobalsCH globals = getGlobals(context);
		ITaxRates rates = getTaxRates(globals);
		BigDecimal amount = getAmount(1, context);
		if (rates == null || amount == null) {
			return null;
		}
		IDividendenprivileg rules = rates.getModuleData(getModule(globals, getCanton(context))).getBeteiligungsRegeln();
		return rules.isUnterstuetztVermoegen() ? DecimalMath.multiply2(amount, BigDecimal.valueOf(rules.reduzierteSatzVermoegen())) : amount;
	}
}
