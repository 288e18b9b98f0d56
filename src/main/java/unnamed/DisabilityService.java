package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The deduction of a module for disability costs. The social deduction factory registers a calculator under this interface
 * for each module that has it.
 */
public interface DisabilityService extends TaxCalcService<CalculatorSettings> {
}
