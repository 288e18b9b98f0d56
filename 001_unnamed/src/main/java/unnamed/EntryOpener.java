package unnamed;

/**
 * Produces the ExpirableEntry for a FormId and a string key.
 */
public interface EntryOpener {

	public ExpirableEntry open(FormId id, String key);
}
