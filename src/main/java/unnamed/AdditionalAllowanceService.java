package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The additional allowance of a module. The social deduction factory registers a calculator under this interface
 * for each module that has it.
 */
public interface AdditionalAllowanceService extends TaxCalcService<CalculatorSettings> {
}
