package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;

import java.math.BigDecimal;
import java.util.Set;

/**
 * The child deductions of a module: the factor each child counts with (1 full, 0.5 half) and the
 * income and asset deductions for the children. null stands for no deduction.
 */
public interface ChildIncomeFactorService extends TaxCalcService<CalculatorSettings> {

	BigDecimal incomeFactor(DeductionType type, IUtcTaxGlobalsCH globals, ChildRecord... children);

	BigDecimal incomeDeduction(Set<DeductionType> types, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildRecord... children);

	BigDecimal assetDeduction(Set<AssetType> types, IUtcTaxGlobalsCH globals, ChildRecord... children);
}
