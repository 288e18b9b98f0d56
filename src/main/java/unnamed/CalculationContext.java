package unnamed;

import java.util.Queue;

/**
 * A calculation against a domain model, seen from one scope: the state of the whole calculation
 * and the data of the current scope.
 */
public interface CalculationContext {

	CalculationState getState();

	/**
	 * The scope this context is at.
	 */
	Item getScopeId();

	ItemScope getScope();

	/**
	 * Whether the scope still exists in the calculation.
	 */
	boolean isValid();

	/**
	 * Whether the scope is active.
	 */
	boolean isActive();

	/**
	 * The scope holding the model's top-level scopes.
	 */
	Item getGlobalScope();

	/**
	 * All scopes of the calculation by id.
	 */
	ItemReference getItemReference();

	/**
	 * This calculation at another scope.
	 */
	CalculationContext forItem(Item scopeId);

	/**
	 * This calculation at the scope the node is read in: the current scope cut to the depth of the
	 * node's scopes (the global scope for a node outside every list).
	 */
	default CalculationContext derive(ModelNode node) {
		if (node instanceof AbstractChildType) {
			return forItem(getScopeId().truncate(((AbstractChildType) node).getScopeDepth()));
		}
		return this;
	}

	/**
	 * This calculation at another scope, keeping what a wrapper adds (e.g. a processor's binding).
	 */
	CalculationContext withItem(Item scopeId);

	/**
	 * This calculation at a scope below the current one.
	 */
	CalculationContext enterScope(Item scopeId);

	/**
	 * The path of the entity with the given id in the current scope, as shown in messages.
	 */
	String getPathOf(String entityId);

	/**
	 * Tells the calculation's listeners that the entity changed in the current scope.
	 */
	void publishUpdate(ModelEntity entity);

	/**
	 * Tells the calculation's listeners of a message about the entity (e.g. a value clamped by a
	 * constraint).
	 */
	void publishEvent(ModelEntity entity, LocalizedMessage message);

	/**
	 * Tells the calculation's listeners that the element scopes of a list entity changed.
	 */
	void publishScopeUpdate(ModelEntity entity, ScopeUpdate update);

	/**
	 * Creates the data items of new scopes.
	 */
	ItemFactory getItemFactory();

	/**
	 * What the changes seen in this calculation are recorded against.
	 */
	ModelScope getModelScope();

	/**
	 * The source of the change being processed under the given processing key, or null.
	 */
	ChangeSource getChangeSource(String processingType);

	/**
	 * Marks the processing under the key as running (e.g. a processor writing one of its
	 * parameters), so that the changes it causes are not handed back to it.
	 */
	void enter(String processingType);

	void leave(String processingType);

	boolean isEntered(String processingType);

	/** Marks the entity of the path as being updated (see enter). */
	default void push(String path) {
		enter(path);
	}

	default void pop(String path) {
		leave(path);
	}

	default boolean contains(String path) {
		return isEntered(path);
	}

	/**
	 * Whether every change queued in the calculation has been processed.
	 */
	boolean isResolved();

	/**
	 * The scope the change being processed was made in.
	 */
	Item getOrigin();

	/**
	 * The messages raised while processing, until they are flushed.
	 */
	Queue<ProcessingMessage> getMessages();

	/**
	 * Processes the queued changes now.
	 */
	void flush();

	/**
	 * Drops the queued changes and messages.
	 */
	void reset();

	/**
	 * Registers a visitor that sees the values of the field of the given keys (a form's model key
	 * and the field's key) whenever a session shows them.
	 */
	void addVisitor(String modelKey, String fieldKey, ValueVisitor visitor);

	/**
	 * Tells the calculation that the user changed its values.
	 */
	void notifyChanged();
}
