package unnamed;

/**
 * A list entity: its element scopes are the list's entries, which can be inserted, moved, removed
 * and fixed (a fixed entry cannot be moved or replaced by the user).
 */
public interface ReportTable extends FunctionDefinition {

	boolean insertElementScope(CalculationContext ctx, int index, Item id, ChangeSource source);

	/**
	 * @return the new entry's scope, or null when nothing was inserted
	 */
	Item insertNewElementScope(CalculationContext ctx, int index, ChangeSource source);

	boolean moveElementScope(CalculationContext ctx, Item id, int index, ChangeSource source);

	void removeElementScope(CalculationContext ctx, int index, ChangeSource source);

	void removeElementScope(CalculationContext ctx, Item id, ChangeSource source);

	/** The entity at the path below the list's entries ("details/isEmpty"), null when there is none. */
	default ModelNode findEntity(String path) {
		ModelEntity entity = this;
		for (String id : path.split("/")) {
			entity = entity == null ? null : entity.getChild(id);
		}
		return (ModelNode) entity;
	}

	boolean isEntryFixed(CalculationContext entryContext);

	void updateEntryFixed(CalculationContext entryContext, boolean fixed);

	/**
	 * The id of the entry scope that holds the given (possibly deeper) scope.
	 */
	Item adjustElementScopeId(Item id) throws IllegalArgumentException;
}
