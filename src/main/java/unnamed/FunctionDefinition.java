package unnamed;

import java.util.List;

/**
 * An entity that other entities and expressions are defined in: the model and its structures and
 * lists. It owns element scopes; a structure has one per scope of its parent, a list one per entry.
 */
public interface FunctionDefinition extends ModelEntity, DependencySpaceOwner {

	Object eval(CalculationContext ctx);

	Object eval(CalculationContext ctx, String id);

	Item getElementScope(CalculationContext ctx, int index);

	List<Item> getElementScopes(CalculationContext ctx);

	/**
	 * -1 when the scope is not an element of this entity.
	 */
	int getElementIndex(CalculationContext ctx, Item scopeId);

	Item verifyScopeId(Item scopeId) throws IllegalArgumentException;

	/**
	 * The element scopes of the parent, in which this entity has its own scopes.
	 */
	List<Item> evalParentScopeIds(CalculationContext ctx);

	/**
	 * Number of scope levels from the model down to this entity's scopes.
	 */
	int getScopeDepth();

	boolean isActive(CalculationContext ctx);

	boolean isEnabled(CalculationContext ctx);

	boolean isEmpty(CalculationContext ctx);

	boolean isArrayEntity();

	boolean isValueEntity();

	boolean isRelevant();

	void updateActive(CalculationContext ctx);

	void updateEnabled(CalculationContext ctx);
}
