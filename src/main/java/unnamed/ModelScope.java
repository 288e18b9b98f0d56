package unnamed;

import java.util.List;

/**
 * What a calculation changed since it was last applied: the scopes added and removed, and the
 * changes told to its listeners.
 */
public interface ModelScope {

	List<Item> getAdded();

	List<Item> getRemoved();

	List<Scoped> getChanges();
}
