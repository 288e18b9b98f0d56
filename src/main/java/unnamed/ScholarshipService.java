package unnamed;

import com.beltavia.utc.calc.core.TaxCalcService;

/**
 * The treatment of scholarships in a module. The social deduction factory registers a calculator under this interface
 * for each module that has it.
 */
public interface ScholarshipService extends TaxCalcService<CalculatorSettings> {
}
