/*
 * Exposes childAssetDeduction: it takes the globals, looks up the module's
 * ChildIncomeFactorService for them and returns that service's asset deduction of the children for
 * the standard asset type only, or null when the module has no such service.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.util.EnumSet;

/**
 * Asset deduction of the household for its children, by the module's child rules.
 * <pre>
 * childAssetDeduction(globalsIntf, childrenIntf [, cantonCode])
 * </pre>
 */
public class ChildAssetDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childAssetDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, childrenIntf [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 2;
	}

	@Override
	protected int getMaxArgs() {
		return 3;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		IUtcTaxGlobalsCH globals = getGlobals(context);
		ChildIncomeFactorService service = getCalculator(ChildIncomeFactorService.class, context, globals);
		if (service == null) {
			return null;
		}
		// The children come from the argument at index 1, the childrenIntf of the signature.
		return service.assetDeduction(EnumSet.of(AssetType.STANDARD), globals, getChildren(1, context));
	}
}
