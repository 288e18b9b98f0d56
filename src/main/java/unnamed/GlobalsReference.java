package unnamed;

import java.util.List;

/**
 * A resolved domain path: its target entity and the scopes it reaches from a calculation. A global
 * reference reaches the model's top-level scopes.
 */
public interface GlobalsReference {

	boolean isGlobal();

	ModelEntity getTarget();

	List<Item> getScopeIds(CalculationContext ctx);

	List<Item> getRelatedScopeIds(CalculationContext ctx);
}
