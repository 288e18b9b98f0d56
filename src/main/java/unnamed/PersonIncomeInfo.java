package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;

/**
 * The income values of a supported person the deduction services read.
 */
public interface PersonIncomeInfo {

	enum PersonIncomeInfoId implements IUtcId {
		Amount, OwnIncome, OwnAssets, IsLivingInTaxablePersonHousehold, IsHalfDeductionForced
	}

	BigDecimal getAmount();

	BigDecimal getOwnIncome();

	BigDecimal getOwnAssets();

	Boolean isLivingInTaxablePersonHousehold();

	Boolean isHalfDeductionForced();
}
