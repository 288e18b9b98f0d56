package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The securities income service (SecuritiesIncomeCalculator), which BE, BL, GR, JU, TI and VD do not register.
 */
public interface SecuritiesIncomeService extends TaxCalcService<SecuritiesSettings> {
}
