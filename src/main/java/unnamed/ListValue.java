package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A value of several lines (a list field): one text per entry.
 */
public class ListValue extends ComboBoxField {

	private final List<String> entries = new ArrayList<String>();

	public ListValue(String name) {
		super(name);
	}

	public void addEntry(String entry) {
		entries.add(entry);
		setValue(String.join("\n", entries));
	}

	public List<String> getEntries() {
		return entries;
	}
}
