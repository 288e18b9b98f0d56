package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The securities income service (etn), which BE, BL, GR, JU, TI and VD do not register.
 */
public interface esi extends TaxCalcService<SecuritiesSettings> {
}
