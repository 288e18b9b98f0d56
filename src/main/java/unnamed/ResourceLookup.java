package unnamed;

import java.text.MessageFormat;

/**
 * The texts of one bundle of the program's texts, formatted with their arguments.
 */
public class ResourceLookup {

	private final String bundle;

	public ResourceLookup(String bundle) {
		this.bundle = bundle;
	}

	public boolean hasKey(String key) {
		return Messages2.containsKey(bundle, key);
	}

	public String getString(String key, Object[] args) {
		String text = Messages2.getString(bundle, key);
		return args == null || args.length == 0 ? text : MessageFormat.format(text, args);
	}
}
