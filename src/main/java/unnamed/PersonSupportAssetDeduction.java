package unnamed;

import java.math.BigDecimal;

/**
 * Asset deduction for the persons the taxpayer supports: the module's asset deduction for each of them.
 * <pre>
 * personSupportAssetDeduction(globalsIntf, supportedPersonsCount [, cantonCode])
 * </pre>
 */
public class PersonSupportAssetDeduction extends PerCountDeduction {

	@Override
	public String getFunctionName() {
		return "personSupportAssetDeduction";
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
		return settings.personSupportAssetDeduction();
	}

	@Override
	protected boolean isReducedToTaxPeriod() {
		return false;
	}
}
