/*
 * Calculation function named contributionRateALV1 that takes one or two arguments. It obtains the
 * globals, looks up a TaxRateTable with them and returns the table's rate for a type set
 * containing only ALV1. When no table is found, the result is null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class ContributionRateALV1 extends AbstractCalculation<TaxRateTable> {

	private static final Logger logger = Logger.getLogger(ContributionRateALV1.class.getName());

	/**
	 * Built once in the constructor and passed unchanged to rateFor on every evaluation.
	 */
	private final Set<InsuranceType> types = new HashSet<InsuranceType>();

	public ContributionRateALV1() {
		types.add(InsuranceType.ALV1);
	}

	@Override
	public String getName() {
		return "contributionRateALV1";
	}

	@Override
	public String getSignature() {
		return getName() + "(globalsInterface [, targetCanton])";
	}

	@Override
	protected final Object calculate(CalculationContext calc) {

		IUtcTaxGlobalsCH globals = getGlobals(calc);
		TaxRateTable table = lookup(getResultType(), calc, globals);

		if (table != null) {
			return table.rateFor(types);
		}

		return null;
	}

	@Override
	protected Class getResultType() {
		return TaxRateTable.class;
	}

	@Override
	protected int getMinArgumentCount() {
		return 1;
	}

	@Override
	protected int getMaxArgumentCount() {
		return 2;
	}

}
