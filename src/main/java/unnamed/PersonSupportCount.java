package unnamed;

import java.math.BigDecimal;

/**
 * The number of persons the taxpayer supports: the entries of the list.
 * <pre>
 * personSupportCount(globalsIntf, supportedPersons [, cantonCode])
 * </pre>
 */
public class PersonSupportCount extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "personSupportCount";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, supportedPersons [, cantonCode])";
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
		return BigDecimal.valueOf(getCount(1, context));
	}
}
