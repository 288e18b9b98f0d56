/*
 * Gives the deduction services a taxpayer's business flags and amounts, with an id constant for
 * each value.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;

/**
 * The business values the deduction services read.
 */
public interface BusinessTaxInfo {

	enum BusinessTaxInfoId implements IUtcId {
		Kind, Qualified, Lottery, GrossRevenue, TaxValueFlatBase
	}

	/**
	 * The flags are boxed, so null is possible.
	 */
	Boolean isBusiness();

	Boolean isQualified();

	Boolean isLottery();

	BigDecimal getGrossRevenue();

	BigDecimal getTaxValueFlatBase();
}
