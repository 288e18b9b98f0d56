package unnamed;

import java.math.BigDecimal;

/**
 * The tax value the flat asset management costs are computed on: the total of the securities' tax values; null without any.
 * <pre>
 * administrationCostTaxValueFlatBase(globalsIntf, taxValues [, cantonCode])
 * </pre>
 */
public class AdministrationCostTaxValueFlatBase extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "administrationCostTaxValueFlatBase";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, taxValues [, cantonCode])";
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
		BigDecimal total = getAmount(1, context);
		return total != null && total.signum() > 0 ? total : null;
	}
}
