/*
 * Computes a lump-sum deduction from the lump-sum allowance and its expenses flat base. One part
 * is the base scaled by DecimalMath.TENTH, less the further amount in the context, kept between 0
 * and 4200. A second part applies only to bases above 111000 and is capped at 5600. The sum of the
 * two is capped at the allowance.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class LumpSumTaxService extends UTCAbstractTaxCalcService<ServiceConfig> implements LumpSumCalc {

  public LumpSumTaxService(ITaxRegistry c, ServiceConfig config)
    {super(c,config);}

  @Override
  public boolean requires(IUtcId v) {
    if (v instanceof IUtcPersonalRevenue.Id) {
      switch ((IUtcPersonalRevenue.Id)v) {
        case LumpSumAllowance: case LumpSumExpensesFlatBase: return true;
      }
      return false;
    } else
    if (v instanceof CalcFactorId) {
      switch ((CalcFactorId)v) {
        case Further: return true;
      }
      return false;
    }
    // Ids of any other type are not needed, and unlike the other services this one has no parent
    // to defer to.
    return false;
  }

  @Override
  public BigDecimal calculate(IUtcTaxGlobalsCH g, IUtcPersonalRevenue p,
      CalcContext2 c) {
    BigDecimal a = p.getLumpSumAllowance();
    BigDecimal b = p.getLumpSumExpensesFlatBase();
    BigDecimal b2 = null, b3 = null;
    // Both inputs must be present; otherwise both parts stay null and only the final add and cap
    // run.
    if (a != null && b != null) {
      b2 = DecimalMath.multiply2(b, DecimalMath.TENTH);
      b2 = DecimalMath.subtract(b2, c.getFurther());
      // A part of 5000 after subtraction is cut to 4200, and a negative part becomes 0.
      b2 = DecimalMath.maxOrNonNull(new BigDecimal(0), b2);
      b2 = DecimalMath.minOrNonNull(b2, new BigDecimal(4200));
      // A base of 131000 has 20000 above the threshold, which is scaled by FIVE_HUNDREDTHS and
      // capped at 5600.
      if (b.compareTo(new BigDecimal(111000)) > 0) {
        b3 = DecimalMath.multiply2(b.subtract(new BigDecimal(111000)),
            DecimalMath.FIVE_HUNDREDTHS);
        b3 = DecimalMath.minOrNonNull(b3, new BigDecimal(5600));
      }
    }
    b2 = DecimalMath.add(b2, b3);
    b2 = DecimalMath.minOrNonNull(b2, a);
    return b2;
  }

}
