/*
 * Each getter of the revenue interface reads the value stored under the name of its Id constant
 * and turns it into a BigDecimal through getDecimal. Since only the two-argument super constructor
 * is used, scope index 0 is always read.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Read-only view of the revenue values of one person that the job-expense services read.
 */
public class UtcPersonalRevenueImpl extends UtcCalcObject implements IUtcPersonalRevenue {

	/**
	 * This map is built once when the class loads. It maps each Id constant's name to the
	 * constant, so findId looks a name up without scanning the values.
	 */
	private static final Map<String, IUtcId> idsByName = mapByName(Id.values());

	/**
	 * A name that matches no Id constant gives null.
	 */
	public static final IUtcId findId(String name) {
		return idsByName.get(name);
	}

	public UtcPersonalRevenueImpl(UtcCalcContext context, CalculationContext parent) {
		super(context, parent);
	}

	@Override
	public BigDecimal getJobExpensesFlatBase() {
		// A stored value that is not a Number comes back as null rather than raising an error; the
		// same holds for every getter here.
		return getDecimal(Id.JobExpensesFlatBase);
	}

	@Override
	public BigDecimal getJobExpensesSidelineFlatBase() {
		return getDecimal(Id.JobExpensesSidelineFlatBase);
	}

	@Override
	public BigDecimal getQualificationExpensesFlatBase() {
		return getDecimal(Id.QualificationExpensesFlatBase);
	}

	@Override
	public BigDecimal getDependentMain() {
		return getDecimal(Id.DependentMain);
	}

	@Override
	public BigDecimal getDependentSideline() {
		return getDecimal(Id.DependentSideline);
	}

	@Override
	public BigDecimal getFireService() {
		return getDecimal(Id.FireService);
	}

	@Override
	public BigDecimal getLumpSumAllowance() {
		return getDecimal(Id.LumpSumAllowance);
	}

	@Override
	public BigDecimal getLumpSumExpensesFlatBase() {
		return getDecimal(Id.LumpSumExpensesFlatBase);
	}
}
