/*
 * Tax calculation for any service kind that needs no inputs: requires answers false for every id,
 * and calculate returns null for every kind and input.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class EmptyTaxCalcService extends UTCAbstractTaxCalcService<ServiceConfig> implements TaxCalc {

  public EmptyTaxCalcService(ITaxRegistry c, ServiceConfig config2) {
    super(c,config2);
  }

  @Override
  public boolean requires(IUtcId v)
  { return false; }

  /**
   * The result is null rather than zero, matching how the other services in this package report an
   * absent amount.
   */
  @Override
  public BigDecimal calculate(ServiceKind q, IUtcTaxGlobalsCH g, IUtcPersonalRevenue p, CalcContext2 c)
  { return null; }

}
