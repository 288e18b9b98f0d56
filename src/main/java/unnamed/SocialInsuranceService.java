package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The deduction of a module for social insurance contributions. The social deduction factory registers a calculator under this interface
 * for each module that has it.
 */
public interface SocialInsuranceService extends TaxCalcService<CalculatorSettings> {
}
