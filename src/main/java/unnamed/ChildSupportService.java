package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The deduction of a module for the support paid for children. The social deduction factory registers a calculator under this interface
 * for each module that has it.
 */
public interface ChildSupportService extends TaxCalcService<CalculatorSettings> {
}
