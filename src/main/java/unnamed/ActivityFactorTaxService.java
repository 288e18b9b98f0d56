/*
 * Works out a qualification amount that can be scaled by an activity factor. It builds on the
 * qualification rule of its parent, and it can also replace that result with the flat base less
 * the further rule's minimum threshold. The replacement applies only when no effective further
 * amount is in the context yet. It also asks for two more context factors beyond those its parent
 * requires.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ActivityFactorTaxService extends QualificationTaxService {
  public ActivityFactorTaxService(ITaxRegistry c, ServiceConfig config2) {
    super(c,config2);
  }

  @Override
  public boolean requires(IUtcId v) {
    // Asks for ActivityFactorMain and FurtherEffective as well as every id the parent requires,
    // because the rule below reads both from the context.
    if (v instanceof CalcFactorId) {
      switch ((CalcFactorId)v) {
        case ActivityFactorMain: case FurtherEffective: return true;
      }
    }
    return super.requires(v);
  }

  @Override
  protected BigDecimal calcRuleAmount(IUtcTaxGlobalsCH g, CalcContext2 c,
      BigDecimal flatBase) {
    BigDecimal result = super.calcRuleAmount(g, c, flatBase);
    BigDecimal r2 = getServiceConfig().further().getMinThreshold();
    BigDecimal r3 = getServiceConfig().qualification().getFixedAmount();
    // If flatBase is 5000, the further minimum is 2000 and the fixed amount is 4000, b0 is 3000,
    // which is within 4000 and so replaces result. A base of 1000 gives -1000, which is raised to
    // 0. If b0 is above the fixed amount, the parent's result stands.
    if (r3 != null && r2 != null && flatBase != null && c.getFurtherEffective() == null) {
      BigDecimal b0 = flatBase.subtract(r2);
      if (b0.compareTo(r3) <= 0) {
        if (b0.compareTo(BigDecimal.ZERO) < 0) b0 = BigDecimal.ZERO;
          result = b0;
      }
    }
    // Scaling comes last, so it applies to either the parent's result or the replacement.
    if (c.getActivityFactorMain() != null)
      result = DecimalMath.multiply2(result, c.getActivityFactorMain());
    return result;
  }

}
