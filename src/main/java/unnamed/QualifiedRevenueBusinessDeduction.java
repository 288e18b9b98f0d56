package unnamed;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The part of the revenue of qualified business participations that is not taxed where the module taxes it in part: the revenue less its taxed share; none where the module reduces the rate instead or has no such rule.
 * <pre>
 * qualifiedRevenueBusinessDeduction(globalsIntf, qualifiedRevenue [, cantonCode])
 * </pre>
 */
public class QualifiedRevenueBusinessDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "qualifiedRevenueBusinessDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, qualifiedRevenue [, cantonCode])";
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
		if (!rules.isUnterstuetztEinkommen() || rules.isTeilSatzVerfahren()) {
			return null;
		}
		double taxed = rules.reduzierteSatzEinkommen(participationType())[0];
		return DecimalMath.multiply2(amount, BigDecimal.ONE.subtract(BigDecimal.valueOf(taxed)));
	}

	/**
	 * The kind of participation whose revenue this function takes.
	 */
	protected BeteiligungsTyp participationType() {
		return BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen;
	}
}
