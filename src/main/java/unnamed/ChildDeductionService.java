package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The child deductions of a module. The social deduction factory registers a calculator under this interface
 * for each module that has it.
 */
public interface ChildDeductionService extends TaxCalcService<CalculatorSettings> {
}
