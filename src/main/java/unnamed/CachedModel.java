package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A loaded (and possibly cached) domain model and its life cycle against a calculation.
 */
public interface CachedModel extends DomainNode, ModelEntity, CubeRegistry, Serializable {

	String getId();

	void initialize(CalculationContext ctx);

	/**
	 * Checks that the calculation belongs to this model and upgrades it when the model's version
	 * properties differ.
	 */
	void verifyModel(CalculationContext ctx) throws ModelOutdatedException, ModelTooNewException;

	void upgradeModel(CalculationContext ctx);

	ModelNode findEntityByPath(String path);

	default ModelNode findNode(String path) {
		return findEntityByPath(path);
	}

	boolean isBelowUpgradeLevel(long level);

	boolean isAbsolutePath(String path);

	boolean isDirectoryPath(String path);

	boolean isScopeManager();

	boolean isElementEmpty(CalculationContext owner, CalculationContext element);

	List<Item> collectCreatedScopeIds(CalculationContext ctx);

	void propagateStateChange(CalculationContext ctx, ModelState state);
}
