package unnamed;

import java.util.List;

/**
 * The owner of element scopes that a delegating scope shows another entity in.
 */
public interface ScopeOwner {

	List<Item> getElementIds(CalculationContext ctx);

	/**
	 * The id of the owner's element scope that holds the given scope.
	 */
	Item verifyScopeId(Item id) throws IllegalArgumentException;
}
