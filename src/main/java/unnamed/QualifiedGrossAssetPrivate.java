package unnamed;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The asset of a private participation that counts as qualified: where the module supports it for the assets and the participation reaches its least quota or amount.
 * <pre>
 * qualifiedGrossAssetPrivate(globalsIntf, asset, participationQuota [, cantonCode])
 * </pre>
 */
public class QualifiedGrossAssetPrivate extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "qualifiedGrossAssetPrivate";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, asset, participationQuota [, cantonCode])";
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
		boolean qualified = quota != null && quota.doubleValue() >= rules.mindestBeteiligungsquoteV() || amount.doubleValue() >= rules.mindestBeteiligungsBetragV();
		return rules.isUnterstuetztVermoegen() && qualified ? amount : null;
	}
}
