package unnamed;

/**
 * Internal delegation interface for resolving items.
 * 
 */
public interface ReferenceResolver
{
	/**
	 * Finds the columns of an item.
	 * 
	 * @param coords
	 *            the coordinates of the item
	 * @return the columns
	 */
	ColumnSet getReference(CellRow coords);

	/**
	 * Looks up an item steps above the current coords.
	 * 
	 * @param coords
	 *            the relative coords to the parent item
	 * @param name
	 *            the local name of the item
	 * @param steps
	 *            the backward steps
	 * @return the item referenced
	 */
	CellRow resolveReference(CellRow coords, String name, int steps);
}
