package unnamed;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The gross revenue of a business participation that counts as qualified: where the module supports it and the participation reaches its least quota.
 * <pre>
 * qualifiedGrossRevenueBusiness(globalsIntf, revenue, participationQuota [, cantonCode])
 * </pre>
 */
public class QualifiedGrossRevenueBusiness extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "qualifiedGrossRevenueBusiness";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, revenue, participationQuota [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 3;
	}

	@Override
	protected int getMaxArgs() {
		return 4;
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
		BigDecimal quota = getAmount(2, context);
		return rules.isUnterstuetztEinkommen() && quota != null && quota.doubleValue() >= rules.mindestBeteiligungsquote() ? amount : null;
	}
}
