package unnamed;

/**
 * One value found by the search: the key it has in its scope, the value, and the scope. The tree of
 * the search window shows it as "key = value"; the selected item is marked.
 */
public class SearchItem {

	final SearchResult owner;

	final String name;

	final String key;

	final ItemValue value;

	final ModelNode node;

	final String text;

	final Item source;

	private boolean selected;

	public SearchItem(SearchResult owner, String name, String key, ItemValue value, ModelNode node, String text, Item source) {
		this.owner = owner;
		this.name = name;
		this.key = key;
		this.value = value;
		this.node = node;
		this.text = text;
		this.source = source;
	}

	public void select() {
		selected = true;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public String toString() {
		return (selected ? "> " : "") + key + " = " + (text != null ? text : value);
	}
}
