/*
 * Opens an expirable entry by form id and key; the string variant wraps the id with position -1.
 */
package unnamed;

public interface EntryOpener {

	public ExpirableEntry open(FormId id, String key);

	public default ExpirableEntry openEntry(String formId, String key) {
		return open(new FormId(formId, -1), key);
	}
}
