/*
 * Computes further deductions for a partial tax year. The flat base is expanded to a full tax
 * year, the rule is applied, and the result is reduced back to the tax days. The effective mode
 * leaves out association fees, and the standard mode adds the effective and flat amounts rather
 * than taking the larger. Both the modest branch and the normal branch use the same sequence of
 * steps.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ProRatedFurtherTaxService extends FurtherTaxService {
  public ProRatedFurtherTaxService(ITaxRegistry c, ServiceConfig config2) {
    super(c,config2);
  }

  @Override
  public BigDecimal calculate(CalcMode mode, IUtcTaxGlobalsCH g,
      IUtcPersonalRevenue p, CalcContext2 c) {
    switch (mode) {
      // Unlike the parent, association fee expenses are not included here.
      case EFFECTIVE: return addFixedAmount(g,c,c.getFurtherExpenses());
      case FLAT: return calcRuleAmount(g,c,p.getJobExpensesFlatBase());
      // STANDARD sums the effective and flat amounts from the context instead of choosing the
      // larger one.
      case STANDARD: return DecimalMath.add(c.getFurtherEffective(), c.getFurtherFlat());
    }
    return null;
  }

  @Override
  protected BigDecimal calcRuleAmount(IUtcTaxGlobalsCH g, CalcContext2 c,
      BigDecimal flatBase) {
    if (flatBase == null || flatBase.compareTo(BigDecimal.ZERO) <= 0)
      return null;
    ReductionConfig modest = getServiceConfig().furtherModest();
    if (modest != null && DecimalMath.compareNullable(flatBase,
        modest.getIncomeLimit()) <= 0) {
      BigDecimal result = null;
      // computed on the full tax year, then reduced to the tax days
      BigDecimal flat12  = expandToTaxYear(g,flatBase);
      result = DecimalMath.add(modest.getFixedAmount(), DecimalMath.multiply2(flat12,
          modest.getPercent()));
      // Both the computed amount and the minimum are reduced before they are compared, so like is
      // compared with like. The parent reduces only the thresholds.
      result = DecimalMath.maxStrict(
          applyTaxDayReduction(g,c,result),
          applyTaxDayReduction(g,c,modest.getMinThreshold()));
      result = DecimalMath.minStrict(result,
        applyTaxDayReduction(g,c,modest.getMaxValue()));
      // The reduction to tax days comes after the clamping and before the cut to the base, so the
      // cap is compared with the pro-rated amount.
      result = reduceByTaxDays(g,result);
      // never more than the flat base itself
      result = DecimalMath.minStrict(result, flatBase);
      return result;
    }
    BigDecimal result = null;
    if (flatBase != null && flatBase.compareTo(BigDecimal.ZERO) > 0) {
      // The normal rule is the further configuration. With no such rule the result stays null.
      ReductionConfig rule = getRule();
      if (rule != null) {
        BigDecimal flat12 = expandToTaxYear(g,flatBase);
        result = rule.getFixedAmount();
        result = DecimalMath.add(result, DecimalMath.multiply2(flat12, rule.getPercent()));
        result = DecimalMath.maxStrict(
          applyTaxDayReduction(g,c,result),
          applyTaxDayReduction(g,c,rule.getMinThreshold()));
        result = DecimalMath.minStrict(result,
          applyTaxDayReduction(g,c,rule.getMaxValue()));
        // These are the same steps as in the modest branch, using the rule's own fixed amount,
        // percentage and limits.
        result = reduceByTaxDays(g,result);
        result = DecimalMath.minStrict(result, flatBase);
      }
    }
    return result;
  }

}
