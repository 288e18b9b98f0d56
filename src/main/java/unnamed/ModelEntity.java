package unnamed;

/**
 * An entity of a loaded domain model, placed in the model's hierarchy.
 */
public interface ModelEntity {

	/**
	 * The model the entity belongs to.
	 */
	ModelEntity getRoot();

	/**
	 * null for the model itself.
	 */
	FunctionDefinition getParent();

	/**
	 * The ids from the model down to the entity, each after a slash; empty for the model.
	 */
	String getPath();

	/**
	 * A direct child by its id, or null.
	 */
	ModelEntity getChild(String id);

	/**
	 * An enumeration declared in the model, or null.
	 */
	EnumerationData getEnumeration(String id);
}
