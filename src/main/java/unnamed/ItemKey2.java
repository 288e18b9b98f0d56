package unnamed;

/**
 * The model item an element of a form page stands for: the element's key, qualified by the form
 * section of a table or list, and the index of the document the page belongs to (-1 for none).
 */
public final class ItemKey2 {

	private final String key;
	private final int documentIndex;

	public ItemKey2(String key, int documentIndex) {
		this.key = key;
		this.documentIndex = documentIndex;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ItemKey2)) {
			return false;
		}
		ItemKey2 that = (ItemKey2) obj;
		return documentIndex == that.documentIndex && key.equals(that.key);
	}

	@Override
	public int hashCode() {
		return key.hashCode() * 31 + documentIndex;
	}

	@Override
	public String toString() {
		return documentIndex < 0 ? key : key + "[" + documentIndex + "]";
	}
}
