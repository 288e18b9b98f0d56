/*
 * Applies the further-expense rule to income as a dependent rather than to the job-expenses flat
 * base. FLAT mode adds the main and sideline amounts and passes the total to the inherited
 * calcRuleAmount; every other mode is handled by the parent.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class DependentTaxService extends FurtherTaxService {
  public DependentTaxService(ITaxRegistry c, ServiceConfig c2) { super(c,c2); }

  @Override
  public boolean requires(IUtcId v) {
    if (v instanceof IUtcPersonalRevenue.Id) {
      switch ((IUtcPersonalRevenue.Id)v) {
        case DependentMain: case DependentSideline: return true;
        // The parent would ask for JobExpensesFlatBase, which FLAT mode here never reads.
        case JobExpensesFlatBase: return false;
      }
    }
    return super.requires(v);
  }

  @Override
  public BigDecimal calculate(CalcMode mode, IUtcTaxGlobalsCH g, IUtcPersonalRevenue p, CalcContext2 c) {
    switch (mode) {
      case FLAT: {
        BigDecimal income = DecimalMath.add(p.getDependentMain(), p.getDependentSideline());
        // The total goes through the same null, modest and normal rule steps as a job-expenses
        // base.
        return calcRuleAmount(g,c,income);
      }
      default: return super.calculate(mode, g, p, c);
    }
  }


}
