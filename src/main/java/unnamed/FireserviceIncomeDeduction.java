/*
 * Formula function giving the tax-free part of fire service pay. It reads the pay and looks up the
 * settings through the globals, then caps the pay at the settings' limit. It returns null for
 * missing, zero or negative pay, or when no settings are found.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The fire-service pay that is tax-free: the pay up to the module's maximum.
 * <pre>
 * fireserviceIncomeDeduction(globalsIntf, fireServicePay [, cantonCode])
 * </pre>
 */
public class FireserviceIncomeDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "fireserviceIncomeDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, fireServicePay [, cantonCode])";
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
		// Argument 0 is the globals and argument 1 the pay.
		BigDecimal pay = getAmount(1, context);
		if (pay == null || pay.signum() <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(SocialInsuranceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		// With pay 700 and a limit of 500, the deduction is 500.
		return DecimalMath.minStrict(pay, settings.fireServiceIncomeDeduction());
	}
}
