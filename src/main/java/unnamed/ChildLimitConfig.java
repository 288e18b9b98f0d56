package unnamed;

import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;

/**
 * Settings of a module whose child deduction depends on the child's own income and assets.
 */
public interface ChildLimitConfig extends TaxCalcConfig {

	/**
	 * The assets above which a child gives no deduction.
	 */
	BigDecimal getAssetLimit();

	/**
	 * The own income above which the deduction is halved.
	 */
	BigDecimal getIncomeLowerLimit();

	/**
	 * The own income above which the child gives no deduction.
	 */
	BigDecimal getIncomeUpperLimit();
}
