package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;

/**
 * Maintenance class which doesn't granted any reduction Vermoegenssteuer.
 * 
 * 
 */

final class EmptyReduction extends CapitalReduction {
	public EmptyReduction(TaxCalculationContext context, Module module) {
		super(context, module);
	}

	/**
	 * Adds no warnings or errors, so the result status is left as passed in.
	 */
	@Override
	protected void validateParameters(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) {
		// maintenance class does not validate nor need data
	}

	/**
	 * Replaces the result with an empty calculation, so no deduction part is ever added.
	 */
	@Override
	protected void computeReduction(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) throws Exception {
		// no reduction calculated at this point
		result.setResult(new SteuerKalkulation());
	}
}
