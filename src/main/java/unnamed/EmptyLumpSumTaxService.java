/*
 * Lump-sum calculation that needs no inputs: requires answers false for every id, and calculate
 * returns null whatever it is given.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class EmptyLumpSumTaxService extends UTCAbstractTaxCalcService<ServiceConfig> implements LumpSumCalc {
  public EmptyLumpSumTaxService(ITaxRegistry c, ServiceConfig config2) { super(c,config2); }

  @Override
  public boolean requires(IUtcId v) { return false; }

  /**
   * The result is null rather than zero, which is the value the other services here use for no
   * amount, as when a flat base is not positive.
   */
  @Override
  public BigDecimal calculate(IUtcTaxGlobalsCH g, IUtcPersonalRevenue p, CalcContext2 c)
  { return null; }

}
