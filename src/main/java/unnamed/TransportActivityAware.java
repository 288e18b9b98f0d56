package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * Job-expense service that adjusts transport amounts to the activity.
 */
public interface TransportActivityAware extends TaxCalcService<ServiceConfig> {
}
