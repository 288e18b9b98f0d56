/*
 * Computes qualification deductions, capped in every mode by the configured qualification limit.
 * Effective and flat modes take claimed expenses or the inherited rule applied to the
 * qualification flat base. The standard mode takes the larger of the two amounts held in the
 * context, and the maximum mode returns the limit itself.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class QualificationTaxService extends AbstractPeriodicCalcService
  implements QualificationCalc
{
  public QualificationTaxService(ITaxRegistry c, ServiceConfig config2)
  { super(c,config2); }

  @Override
  protected ReductionConfig getRule()
  { return getServiceConfig().qualification(); }

  /**
   * The limit returned here serves as the cap in every calculate mode.
   */
  @Override
  protected BigDecimal getFixedAmount()
  { return getServiceConfig().qualificationLimit(); }

  @Override
  public boolean requires(IUtcId v)
  {
    // Only QualificationExpensesFlatBase is needed among revenue ids, and only the three
    // qualification factors among factor ids.
    if (v instanceof IUtcPersonalRevenue.Id) {
      switch ((IUtcPersonalRevenue.Id)v) {
        case QualificationExpensesFlatBase: return true;
      }
      return false;
    } else
    if (v instanceof CalcFactorId) {
      switch ((CalcFactorId)v) {
        case QualificationExpenses: case QualificationEffective:
        case QualificationFlat: return true;
      }
      return false;
    }
    return super.requires(v);
  }

  @Override
  public BigDecimal calculate(LimitCalcMode mode, IUtcTaxGlobalsCH g,
      IUtcPersonalRevenue p,
      CalcContext2 c) {
    BigDecimal r = getFixedAmount();
    switch (mode) {
      case EFFECTIVE: return DecimalMath.minStrict(c.getQualificationExpenses(), r);
      // calcRuleAmount is the inherited rule, or a subclass override such as the activity-factor
      // one.
      case FLAT: return DecimalMath.minStrict(
          calcRuleAmount(g,c,p.getQualificationExpensesFlatBase()), r);
      // With an effective amount of 3000, a flat amount of 2500 and a limit of 2800, the larger
      // amount, 3000, is capped to 2800.
      case STANDARD: return DecimalMath.minStrict(DecimalMath.maxOrNonNull(
          c.getQualificationEffective(), c.getQualificationFlat()), r);
      case MAXIMUM: return r;
    }
    return null;
  }
}
