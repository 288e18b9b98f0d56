package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The securities value service that every module registers (SecuritiesValueCalculator; SecuritiesValueVdCalculator for VD, SecuritiesValueZhCalculator for ZH).
 */
public interface SecuritiesValueService extends TaxCalcService<SecuritiesSettings> {
}
