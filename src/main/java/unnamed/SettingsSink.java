package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the fields of a declaration that are settings (kept with the declaration but not part
 * of its calculation), each with whether it is shown on the printout.
 */
public class SettingsSink {

	private final Map<String, Boolean> settings = new LinkedHashMap<String, Boolean>();

	public void add(FieldKey key) {
		add(key, true);
	}

	public void add(FieldKey key, boolean printed) {
		settings.put(key.getId(), printed);
	}

	public boolean contains(FieldKey key) {
		return settings.containsKey(key.getId());
	}

	public boolean isPrinted(FieldKey key) {
		return Boolean.TRUE.equals(settings.get(key.getId()));
	}
}
