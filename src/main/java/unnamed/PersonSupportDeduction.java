package unnamed;

import java.math.BigDecimal;

/**
 * Deduction for the persons the taxpayer supports: the module's deduction for each of them, reduced to the tax period.
 * <pre>
 * personSupportDeduction(globalsIntf, supportedPersonsCount [, cantonCode])
 * </pre>
 */
public class PersonSupportDeduction extends PerCountDeduction {

	@Override
	public String getFunctionName() {
		return "personSupportDeduction";
	}

	@Override
	protected String getCountName() {
		return "supportedPersonsCount";
	}

	@Override
	protected Class<TaxFreeAllowanceService> getService() {
		return TaxFreeAllowanceService.class;
	}

	@Override
	protected BigDecimal getAmountPerCount(CalculatorSettings settings) {
		return settings.personSupportDeduction();
	}
}
