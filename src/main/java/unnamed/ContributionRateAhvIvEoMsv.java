package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.util.EnumSet;

/**
 * The contribution rate of the old-age, disability, income-compensation and maternity insurances of the module.
 * <pre>
 * contributionRateAHVIVEOMSV(globalsIntf [, cantonCode])
 * </pre>
 */
public class ContributionRateAhvIvEoMsv extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "contributionRateAHVIVEOMSV";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 1;
	}

	@Override
	protected int getMaxArgs() {
		return 2;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		IUtcTaxGlobalsCH globals = getGlobals(context);
		TaxRateTable table = getCalculator(TaxRateTable.class, context, globals);
		return table != null ? table.rateFor(EnumSet.of(InsuranceType.AHVIVEOMSV)) : null;
	}
}
