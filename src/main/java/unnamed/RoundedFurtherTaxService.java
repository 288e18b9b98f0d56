/*
 * Computes further deductions like its parent, but rounds the modest-rule result down to an
 * increment of DecimalMath.ONE_HUNDRED. Bases above the modest income limit are handled by the
 * parent without rounding.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RoundedFurtherTaxService extends FurtherTaxService {
  public RoundedFurtherTaxService(ITaxRegistry c, ServiceConfig config2) {
    super(c,config2);
  }

  @Override
  protected BigDecimal calcRuleAmount(IUtcTaxGlobalsCH g, CalcContext2 c,
      BigDecimal flatBase) {
    if (flatBase == null || flatBase.compareTo(BigDecimal.ZERO) <= 0)
      return null;
    ReductionConfig modest = getServiceConfig().furtherModest();
    // The modest calculation repeats the parent's steps exactly; only the final rounding differs.
    if (modest != null && DecimalMath.compareNullable(flatBase,
        modest.getIncomeLimit()) <= 0) {
      BigDecimal result = null;
      result = DecimalMath.add(modest.getFixedAmount(), DecimalMath.multiply2(flatBase,
          modest.getPercent()));
      result = DecimalMath.maxStrict(result,
        applyTaxDayReduction(g,c,modest.getMinThreshold()));
      result = DecimalMath.minStrict(result,
        applyTaxDayReduction(g,c,modest.getMaxValue()));
      // never more than the flat base itself
      result = DecimalMath.minStrict(result, flatBase);
      // Rounding down comes after the cut to the base, so the result can only fall below the base
      // and never rise above it.
      return DecimalMath.roundToIncrement(result, RoundingMode.FLOOR,
          DecimalMath.ONE_HUNDRED);
    }
    // The parent checks the modest condition again, finds it false, and applies the inherited
    // rule, so that result is not rounded.
    return super.calcRuleAmount(g, c, flatBase);
  }
}
