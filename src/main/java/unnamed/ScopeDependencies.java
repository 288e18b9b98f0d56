package unnamed;

import java.util.List;

/**
 * An element whose values come from, and go to, other scopes.
 */
public interface ScopeDependencies {

	List<Item> getReferencedScopes(CalculationContext ctx);

	List<Item> getDependentScopes(CalculationContext ctx);
}
