package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The yearly gross income up to which the contributions of the old-age, disability, income-compensation and maternity insurances are due.
 * <pre>
 * maxAnnualSalaryAHV(globalsIntf [, cantonCode])
 * </pre>
 */
public class MaxAnnualSalaryAhv extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "maxAnnualSalaryAHV";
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
		return table != null ? table.getMaxGrossIncomePerAnnum(InsuranceType.AHVIVEOMSV, globals) : null;
	}
}
