package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lists of choices of the combo boxes of one instance, by the key of the item that shows
 * them.
 */
public class DataModel {
	private final Map<String, List<?>> lists = new HashMap<String, List<?>>();

	/** The choices for the item, an empty list when it has none. */
	public List<?> getListsFor(String itemKey) {
		List<?> list = lists.get(itemKey);
		return list == null ? Collections.emptyList() : list;
	}

	public void dispose() {
		lists.clear();
	}
}
