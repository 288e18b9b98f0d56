package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values of a page of an older declaration being imported, by their names in that declaration.
 */
public class LegacyRecord {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public LegacyRecord(Map<String, String> values) {
		this.values.putAll(values);
	}

	/** The value of the name, "" when the record has none. */
	public String getValue(String name) {
		String value = values.get(name);
		return value == null ? "" : value;
	}
}
