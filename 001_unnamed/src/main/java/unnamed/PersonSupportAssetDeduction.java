package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * Asset deduction for the persons the taxpayer supports: the module's asset deduction for each of them.
 * <pre>
 * personSupportAssetDeduction(globalsIntf, supportedPersonsCount [, cantonCode])
 * </pre>
 */
public class PersonSupportAssetDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "personSupportAssetDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, supportedPersonsCount [, cantonCode])";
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
		int count = getCount(1, context);
		if (count <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		BigDecimal amount = DecimalMath.multiply2(settings.personSupportAssetDeduction(), BigDecimal.valueOf(count));
		return amount;
	}
}
