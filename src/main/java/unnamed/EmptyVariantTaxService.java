/*
 * Reentry calculation that needs no inputs: requires answers false for every id, and calculate
 * returns null for every reentry type and input.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class EmptyVariantTaxService extends UTCAbstractTaxCalcService<ServiceConfig> implements ReentryCalculable {
  public EmptyVariantTaxService(ITaxRegistry c, ServiceConfig config2) {
    super(c,config2);
  }

  @Override
  public boolean requires(IUtcId v) { return false; }

  /**
   * The result is null rather than zero, matching how the other services in this package report
   * that no amount applies.
   */
  @Override
  public BigDecimal calculate(ReentryType t, IUtcTaxGlobalsCH g, IUtcPersonalRevenue p, CalcContext2 c) {
    return null;
  }
}
