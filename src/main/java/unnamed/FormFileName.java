package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The name of a loaded form file. One shared object per name (ignoring case), kept while any
 * form document uses it.
 */
public final class FormFileName {
	private static final Map<String, FormFileName> SHARED = new HashMap<String, FormFileName>();

	private final String name;
	private int users;

	private FormFileName(String name) {
		this.name = name;
	}

	/** The name part of a file path. */
	public static String nameOf(String filePath) {
		return new File(filePath).getName();
	}

	public static FormFileName forName(String name) {
		synchronized (SHARED) {
			String key = name.toLowerCase();
			FormFileName fileName = SHARED.get(key);
			if (fileName == null) {
				fileName = new FormFileName(name);
				SHARED.put(key, fileName);
			}
			fileName.users++;
			return fileName;
		}
	}

	public String getName() {
		return name;
	}

	/** One user less; the last one drops the shared object. */
	public void release() {
		synchronized (SHARED) {
			if (--users <= 0) {
				SHARED.remove(name.toLowerCase());
			}
		}
	}
}
