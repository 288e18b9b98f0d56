/*
 * Immutable settings for one flat-rate reduction: threshold, cap, fixed amount, percentage and
 * income limit. Each is null when its input is not positive, so a reader checks for null to see
 * which parts apply.
 */
package unnamed;

import java.math.BigDecimal;

public class FlatAllowance implements ReductionConfig {
	private final BigDecimal minThreshold;
	private final BigDecimal maxValue;
	private final BigDecimal fixedAmount;
	private final BigDecimal percent;
	private final BigDecimal incomeLimit;
	private final boolean isFlatRate;
	final IndividualTaxModule   owner;							

	public FlatAllowance(IndividualTaxModule owner, double minThreshold, double maxValue, double fixedAmount,
			double percent, double incomeLimit, boolean isFlatRate) {
		this.owner = owner;
		// new BigDecimal(double) keeps the double's exact binary value rather than its shortest
		// decimal text.
		this.minThreshold = minThreshold > 0.0 ? new BigDecimal(minThreshold) : null; 
		this.maxValue = maxValue > 0.0 ? new BigDecimal(maxValue) : null; 
		this.fixedAmount = fixedAmount > 0.0 ? new BigDecimal(fixedAmount) : null; 
		// Stored as a fraction, so 20 becomes 0.2. Division by 100 always terminates, so divide
		// without a MathContext cannot throw.
		this.percent = percent > 0.0 ? new BigDecimal(percent).divide(IndividualTaxModule.ONE_HUNDRED) : null; 
		this.incomeLimit = incomeLimit > 0.0 ? new BigDecimal(incomeLimit) : null; 
		this.isFlatRate = isFlatRate;
	}

	@Override
	public BigDecimal getMinThreshold() {
		return minThreshold;
	}

	@Override
	public BigDecimal getMaxValue() {
		return maxValue;
	}

	@Override
	public BigDecimal getFixedAmount() {
		return fixedAmount;
	}

	@Override
	public BigDecimal getPercent() {
		return percent;
	}

	@Override
	public BigDecimal getIncomeLimit() {
		return incomeLimit;
	}

	@Override
	public boolean isFlatRate() {
		return isFlatRate;
	}

}
