/*
 * Computes further deductions in three modes. The effective mode uses claimed expenses, the flat
 * mode applies a rule to the job-expenses flat base, and the standard mode picks between the two
 * results already held in the context. The flat rule uses the modest settings when the base is
 * within their income limit, and otherwise the inherited periodic rule. Thresholds are scaled by a
 * context reduction factor when one is set.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class FurtherTaxService extends AbstractPeriodicCalcService
  implements FurtherTaxCalc
{
  public FurtherTaxService(ITaxRegistry c, ServiceConfig config2)
  { super(c,config2); }

  @Override
  protected ReductionConfig getRule() {
    return getServiceConfig().further();
  }

  @Override
  protected BigDecimal getFixedAmount() {
    // The fixed amount is the further rule's fixed amount, and null when no further rule is configured.
    return getServiceConfig().further() != null ?
      getServiceConfig().further().getFixedAmount() : null;
  }

  @Override
  public boolean requires(IUtcId v) {
    // Among personal-revenue ids, only JobExpensesFlatBase is needed. Only the listed factor ids
    // are needed. Other id types defer to the parent.
    if (v instanceof IUtcPersonalRevenue.Id) {
      switch ((IUtcPersonalRevenue.Id)v) {
        case JobExpensesFlatBase: return true;
        default: break;
      }
      return false;
    } else
    if (v instanceof CalcFactorId) {
      switch ((CalcFactorId)v) {
        case FurtherReductionFactor:
        case FurtherExpenses:
        case FurtherEffective:
        case FurtherFlat:
        case AssociationFeeExpenses: return true;
        default: break;
      }
      return false;
    }
    return super.requires(v);
  }

  @Override
  public BigDecimal calculate(CalcMode mode, IUtcTaxGlobalsCH g,
      IUtcPersonalRevenue p, CalcContext2 c) {
    switch (mode) {
      // Association fees are added to the further expenses before addFixedAmount is applied.
      case EFFECTIVE: return addFixedAmount(g,c,DecimalMath.add(c.getFurtherExpenses(), c.getAssociationFeeExpenses()));
      case FLAT: return calcRuleAmount(g,c,p.getJobExpensesFlatBase());
      // STANDARD only reads the effective and flat amounts from the context, so it depends on
      // those having been stored there beforehand.
      case STANDARD: return DecimalMath.maxOrNonNull(c.getFurtherEffective(), c.getFurtherFlat());
    }
    // A mode without a case, such as one added to CalcMode later, yields null.
    return null;
  }

  @Override
  protected BigDecimal calcRuleAmount(IUtcTaxGlobalsCH g, CalcContext2 c,
      BigDecimal flatBase) {
    // A base of zero or less yields no amount, not zero.
    if (flatBase == null || flatBase.compareTo(BigDecimal.ZERO) <= 0)
      return null;
    ReductionConfig modest = getServiceConfig().furtherModest();
    // The modest rule covers bases up to and including its income limit, and larger bases fall to
    // the parent's rule.
    if (modest != null && DecimalMath.compareNullable(flatBase,
        modest.getIncomeLimit()) <= 0) {
      // modest rule for flat bases up to its limit

      BigDecimal result = null;
      result = DecimalMath.add(modest.getFixedAmount(), DecimalMath.multiply2(flatBase,
          modest.getPercent()));
      // If the fixed amount plus the percentage share is 700, with a reduced minimum of 1000 and a
      // reduced maximum of 2000, the result is raised to 1000. It is then cut to the base if the
      // base is smaller.
      result = DecimalMath.maxStrict(result,
        applyTaxDayReduction(g,c,modest.getMinThreshold()));
      result = DecimalMath.minStrict(result,
        applyTaxDayReduction(g,c,modest.getMaxValue()));
      // never more than the flat base itself
      result = DecimalMath.minStrict(result, flatBase);
      return result;
    }
    return super.calcRuleAmount(g, c, flatBase);
  }

  @Override
  protected BigDecimal applyTaxDayReduction(IUtcTaxGlobalsCH g,
      CalcContext2 c, BigDecimal r2) {
    // A reduction factor in the context replaces the inherited tax-day reduction entirely, rather
    // than being combined with it.
    return c.getFurtherReductionFactor() != null ?
        DecimalMath.multiply2(r2, c.getFurtherReductionFactor()) : super.applyTaxDayReduction(g,c,r2);
  }
}
