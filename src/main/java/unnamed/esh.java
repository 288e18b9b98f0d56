package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The securities service that every module registers (etk; etl for VD, etm for ZH).
 */
public interface esh extends TaxCalcService<SecuritiesSettings> {
}
