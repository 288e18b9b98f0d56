package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * An amount of the tax period extended to the whole year: amount * daysInYear / taxDays, by the day count of the module; unchanged for a whole year or without a period.
 * <pre>
 * expandToYear(globalsIntf, amount [, cantonCode])
 * </pre>
 */
public class ExpandToYear extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "expandToYear";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, amount [, cantonCode])";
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
		BigDecimal amount = getAmount(1, context);
		IUtcTaxGlobalsCH globals = getGlobals(context);
		ITaxRates rates = getTaxRates(globals);
		if (amount == null || rates == null || globals.getPeriodFrom() == null || globals.getPeriodTo() == null) {
			return amount;
		}
		Module module = getModule(globals, getCanton(context));
		int daysInYear = rates.getTageimJahr(module == Module.CH ? null : module, Berechnungsart.NP);
		int taxDays = TaxDayCounter.count(globals.getPeriodFrom(), globals.getPeriodTo(), daysInYear);
		if (taxDays <= 0 || taxDays >= daysInYear) {
			return amount;
		}
		return amount.multiply(BigDecimal.valueOf(daysInYear)).divide(BigDecimal.valueOf(taxDays), MathContext.DECIMAL128);
	}
}
