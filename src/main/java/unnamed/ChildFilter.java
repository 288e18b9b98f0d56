package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * Selects the children a deduction is calculated for.
 */
public interface ChildFilter {

	boolean matches(IUtcTaxGlobalsCH globals, ChildRecord child);
}
