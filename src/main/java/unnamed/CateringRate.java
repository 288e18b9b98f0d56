/*
 * Holds one catering rate as a daily amount and an annual cap, each null when its input is not
 * positive. The effective daily amount is fixed here, taken either from the cap or from the given
 * amount, depending on the owning module.
 */
package unnamed;

import java.math.BigDecimal;

public class CateringRate implements CateringRateSpec {
	private final BigDecimal amount;
	private final BigDecimal effectiveAmount;
	private final BigDecimal maxAmount;
	final IndividualTaxModule owner;							

	public CateringRate(IndividualTaxModule owner, double amount, double maxAmount) {
		this.owner = owner;
		this.amount = amount > 0.0 ? BigDecimal.valueOf(amount) : null; 
		this.maxAmount = maxAmount > 0.0 ? BigDecimal.valueOf(maxAmount) : null; 
		// exact calculation: derive the daily amount from the maximum and the working days
		if (owner.cateringExactCalculation()) {
			// E.g. a cap of 3200 over 200 working days gives 16; owner.m_workDays must already be
			// set when this constructor runs.
			this.effectiveAmount = DecimalMath.divide(this.maxAmount, owner.m_workDays);
		} else {
			this.effectiveAmount = this.amount;
			
		}
	}

	@Override
	public BigDecimal getEffectiveAmount() { 
		return effectiveAmount;
	}

	@Override
	public BigDecimal getMaxAmount() { 
		return maxAmount;
	}
}
